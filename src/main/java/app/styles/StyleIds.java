/*
 * Holds five constant int arrays grouped by kind. The class is abstract and has only static
 * members, so it is used without creating instances.
 */
package app.styles;

public abstract class StyleIds {
    /**
     * The final modifier fixes the array reference only; its elements can still be written.
     */
    public static final int[] layoutAttrs =
            new int[]{
                    16842960,
                    2130968999,
                    2130969066,
                    2130969077,
                    2130969315,
                    2130969625,
                    2130969626,
                    2130969627,
                    2130969628,
                    2130969629,
                    2130969669
            };
    public static final int[] textAttrs =
            new int[]{16842755, 16843245, 2130968658, 2130969575};
    public static final int[] shapeAttrs =
            new int[]{16844014, 2130968592, 2130969505, 2130970025};

    public static final int[] styleAttrs =
            new int[]{2130969788};
    public static final int[] fillAttrs =
            new int[]{16842753, 16842960, 2130969675};
}
