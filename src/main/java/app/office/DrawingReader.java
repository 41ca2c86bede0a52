/*
 * Locates shape records by shape id in a tree of E_2 records, then reads their property records
 * into a shape-properties object or picture bytes. Records are told apart by the type code from
 * e() or the field b, and containers list their children through h(). DrawingImpl pairs an anchor,
 * whose a is the shape id, with this reader and caches the picture record it finds. Both lookups
 * rebuild their lists from _uh.a on every call.
 */
package app.office;

import Xd.O_2;
import Xd.T_2;
import Xd.U_2;

import android.graphics.Color;

import com.evtavo.office.system.IControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import uj.E_2;
import uj.a_2;
import uj.b_2;
import uj.i_2;
import uj.o_2;
import uj.u_2;
import uj.y_2;

public class DrawingReader {
    public final U_2 parser;
    public final O_2 _uh;

    public static class DrawingImpl {
        public final T_2 anchor;
        /**
         * Cache filled by getPictureBytes; once set, later calls return its c without searching.
         */
        public o_2 blip;
        public final DrawingReader owner;

        public DrawingImpl(T_2 newAnchor, DrawingReader owner) {
            this.anchor = newAnchor;
            this.owner = owner;
        }

        /**
         * Returns null when the shape is not found, when it has no child of type -4085, or when it
         * sets none of the properties read below.
         */
        public final mj.b_2 getShapeProperties() {
            mj.b_2 temp = null;
            u_2 r = findShapeByShapeId(owner, anchor.a);
            if (r != null) {
                boolean modified = false;
                y_2 whichProps = (y_2) r.j((short) -4085);
                if (whichProps != null) {
                    temp = new mj.b_2();

                    a_2 leftProp = (a_2) Ye.A_2.b(whichProps, 258);
                    // Edge values are fixed-point with 65536 per unit: a b of 131072 gives 2.0,
                    // and a missing property gives 0.
                    float left = leftProp == null ? 0 : (float) leftProp.b / 65536f;

                    a_2 topProp = (a_2) Ye.A_2.b(whichProps, 256);
                    float top = topProp == null ? 0 : (float) topProp.b / 65536f;

                    a_2 rightProp = (a_2) Ye.A_2.b(whichProps, 259);
                    float right = rightProp == null ? 0 : (float) rightProp.b / 65536f;

                    a_2 bottomProp = (a_2) Ye.A_2.b(whichProps, 257);
                    float bottom = bottomProp == null ? 0 : (float) bottomProp.b / 65536f;

                    if (left != 0.0f || top != 0.0f || right != 0.0f || bottom != 0.0f) {
                        modified = true;
                        temp.a = new mj.a_2(left,
                                top, right, bottom);
                    }
                    a_2 fillingProp = (a_2) Ye.A_2.b(whichProps, 319);
                    if (fillingProp != null) {
                        // Only the low four bits count: 4 sets b, 6 sets c to 128, and any other
                        // value leaves the result unmodified.
                        switch (fillingProp.b & 0xf) {
                            case 4:
                                modified = true;
                                temp.b = Boolean.TRUE;
                                break;
                            case 6:
                                modified = true;
                                temp.c = 128f;
                                break;
                        }
                    }

                    a_2 angle = (a_2) Ye.A_2.b(whichProps, 265);
                    if (angle != null) {
                        modified = true;
                        // A b of 16384 gives 16384 / 32768 * 255 = 127.5.
                        temp.d = (float) angle.b / 32768f * 255f;
                    }

                    a_2 vertical = (a_2) Ye.A_2.b(whichProps, 264);
                    if (vertical != null) {
                        modified = true;
                        // Capped at 10: a b of 983040 gives 15, which is stored as 10.
                        temp.e = Math.min((float) vertical.b / 65536f, 10f);
                    }

                    a_2 rgb = (a_2) Ye.A_2.b(whichProps, 263);
                    if (rgb != null) {
                        modified = true;
                        int rgbTotalValue = rgb.b;
                        // The low byte is red, the next green and the third blue, so 0x336699
                        // gives red 0x99, green 0x66 and blue 0x33.
                        temp.f = Color.rgb(rgbTotalValue & 0xFF, (rgbTotalValue & 0xFF00) >> 8,
                                (rgbTotalValue & 0xFF0000) >> 16);
                    }

                    if (!modified) {
                        temp = null;
                    }
                }
            }
            return temp;
        }


        /**
         * The property record's h() yields an entry whose b is used as the 1-based picture index.
         * When any step finds nothing, null is returned and blip stays null, so the next call
         * searches again.
         */
        public final byte[] getPictureBytes(IControl ctrl) {
            if (blip != null)
                return blip.c;
            u_2 r = findShapeByShapeId(owner, anchor.a);
            if (r != null) {
                i_2 whichProps = (y_2) r.j((short) -4085);
                if (whichProps != null) {
                    a_2 pib = (a_2) whichProps.h();
                    if (pib != null) {
                        blip = owner.getOptionalPropertyAt(pib.b);
                        if (blip != null)
                            return blip.c;
                    }
                }
            }
            return null;
        }

        /**
         * Only fills the blip cache; the returned bytes are discarded.
         */
        public final void ensurePicture(IControl ctrl) {
            if (blip == null) getPictureBytes(ctrl);
        }

        @Override
        public final String toString() {
            return "OfficeDrawingImpl: " + anchor.toString();
        }

        public final void applyBlip(int blipId) {
            u_2 r = findShapeByShapeId(owner, anchor.a);
            if (r == null)
                return;
            sj.a_2.m(r.j((short) -3806));
        }
    }

    public DrawingReader(U_2 parser, O_2 escher, byte[] buffer) {
        this.parser = parser;
        this._uh = escher;
    }

    /** Returns the picture record at the given 1-based position of the single picture store, if any. */
    public final o_2 getOptionalPropertyAt(int index) {
        List<u_2> pics = new ArrayList<>(1);
        List<u_2> groups = new ArrayList<>(1);
        for (Object record : _uh.a) {
            if (((E_2) record).e() == -4096) groups.add((u_2) record);
        }
        for (u_2 group : groups) {
            for (Object child : (ArrayList) group.h()) {
                if (((E_2) child).e() == -4095) pics.add((u_2) child);
            }
        }
        // A result comes only when exactly one picture store exists; none or several give null.
        if (pics.size() == 1) {
            ArrayList c = (ArrayList) pics.get(0).h();
            // Index 3 with five entries reads entry 2, and an index above the size gives null.
            if (c.size() >= index) {
                E_2 opta = (E_2) c.get(index - 1);
                if (opta instanceof o_2) return (o_2) opta;
            }
        }
        return null;
    }

    public static u_2 findShapeByShapeId(DrawingReader drawingReader, int shapeId) {
        // Drawing containers, their group containers and the shapes within those
        List<u_2> gs = new ArrayList<>(1);
        for (Object record : drawingReader._uh.a) {
            if (((E_2) record).e() == -4094) gs.add((u_2) record);
        }
        List<u_2> sc = new ArrayList<>(1);
        for (u_2 g : gs) {
            for (Object child : (ArrayList) g.h()) {
                if (((E_2) child).e() == -4093) sc.add((u_2) child);
            }
        }
        List<u_2> sp = new ArrayList<>(1);
        for (u_2 s : sc) {
            // Every child of these groups must be a u_2, or the cast throws ClassCastException.
            for (Object child : (ArrayList) s.h()) sp.add((u_2) child);
        }
        // The first match in list order wins. A group entry is searched through containsShapeId,
        // any other entry matches on the c of its -4086 child, and no match gives null.
        for (u_2 sps : sp) {
            if (sps.b == -4093) {
                if (containsShapeId(sps, shapeId)) return sps;
            } else {
                b_2 rec = (b_2) sps.j((short) -4086);
                if (rec != null) {
                    if (rec.c == shapeId)  return sps;
                }
            }
        }
        return null;
    }

    /**
     * A group whose first child is a group whose first child has id 7 matches 7; an empty group,
     * or a shape with no -4086 child, gives false.
     */
    public static boolean containsShapeId(u_2 shape, int shapeId) {
        if (shape.b == -4093) {
            // Only the first child of a group is checked
            Iterator iterator = ((ArrayList) shape.h()).iterator();
            if (iterator.hasNext()) {
                return containsShapeId((u_2) iterator.next(), shapeId);
            }
        } else {
            b_2 rec = (b_2) shape.j((short) -4086);
            if (rec != null) {
                return rec.c == shapeId;
            }
        }
        return false;
    }
}
