/*
 * Routes a long press on a list or grid row to that row's item listeners as a selection. One class
 * serves many holder types: kind picks the concrete holder class to cast to and which listener
 * getter or field to read. Every branch passes the holder's layout position and the holder itself.
 * The press is always reported as handled.
 */
package app.listener;

import android.view.View;

import app.core.ui.BaseItemViewHolder;
import app.photos.PhotoDualViewHolder;
import app.photos.PhotoGridViewHolder;
import app.photos.PhotoListViewHolder;
import app.list3.FileGridHolder;
import app.list3.FileListHolder;
import app.recent.holders.VideoDetailViewHolder;
import app.recent.holders.VideoGridViewHolder;
import app.recent.holders.VideoListViewHolder;
import app.ui.viewholder.FileDetailViewHolder;
import ui.files.DateItemViewHolder;
import ui.holder.FolderItemHolder;
import ui.holder.ImageItemHolder;
import app.viewholder2.MediaViewHolder;
import app.archive.ArchiveViewHolder;
import app.archive.ArchiveGridViewHolder;
import app.adapter4.GridAudioViewHolder;

import app.items.ItemBinder;
import app.items.ItemShower;

public final class LongClickListener implements View.OnLongClickListener {
    /**
     * Chooses the branch in onLongClick and must match the runtime class of holder, since each
     * branch casts without checking and a mismatch throws ClassCastException on the first long
     * press.
     */
    public final int kind;
    /**
     * Stored as the common base type so one field fits every supported holder; the concrete type
     * is recovered by the cast in the matching branch.
     */
    public final BaseItemViewHolder holder;

    /**
     * The pairing of kind and holder is not checked here; whoever builds the listener must pass
     * the kind whose branch casts to this holder's class.
     */
    public LongClickListener(BaseItemViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Kinds 0 to 28 each name one holder class; any other value, including negatives, falls to
        // default and is treated as app.adapter4.FileViewHolder.
        switch (kind) {
            case 0: {
                // The local name shadows the field, so inside each branch holder means the cast
                // view holder, not the base-typed field.
                GridDocumentViewHolder holder = (GridDocumentViewHolder) this.holder;
                // The layout position is read at press time rather than stored when the listener
                // is made, so the listener gets the position the holder has now.
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 1: {
                ListDocumentViewHolder holder = (ListDocumentViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 2: {
                // Fully qualified because app.viewholder, app.ui.viewholder and app.adapter4 hold
                // classes with the same simple names, for example FolderViewHolder in kinds 4 and
                // 8.
                app.viewholder.FileViewHolder holder = (app.viewholder.FileViewHolder) this.holder;
                // Holders from app.viewholder expose their listeners through getItemClickListeners
                // instead of getOnItemClickListeners; the callback and its arguments are the same.
                holder.getItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 3: {
                app.viewholder.AudioViewHolder holder = (app.viewholder.AudioViewHolder) this.holder;
                holder.getItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 4: {
                app.viewholder.FolderViewHolder holder = (app.viewholder.FolderViewHolder) this.holder;
                holder.getItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 5: {
                app.viewholder.FolderDetailViewHolder holder = (app.viewholder.FolderDetailViewHolder) this.holder;
                holder.getItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 6: {
                app.ui.viewholder.FileItemViewHolder holder = (app.ui.viewholder.FileItemViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 7: {
                FileDetailViewHolder holder = (FileDetailViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 8: {
                app.ui.viewholder.FolderViewHolder holder = (app.ui.viewholder.FolderViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 9: {
                app.ui.viewholder.FolderDetailViewHolder holder = (app.ui.viewholder.FolderDetailViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 10: {
                PhotoGridViewHolder holder = (PhotoGridViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 11: {
                PhotoDualViewHolder holder = (PhotoDualViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 12: {
                PhotoListViewHolder holder = (PhotoListViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 13: {
                FileGridHolder holder = (FileGridHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 14: {
                FileListHolder holder = (FileListHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 15: {
                // ui.files.FileItemViewHolder is a different class from the app.ui.viewholder one
                // in kind 6; both are qualified so the right one is cast.
                ui.files.FileItemViewHolder holder = (ui.files.FileItemViewHolder) this.holder;
                holder.getItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 16: {
                DateItemViewHolder holder = (DateItemViewHolder) this.holder;
                holder.getItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 17: {
                ImageItemHolder holder = (ImageItemHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 18: {
                FolderItemHolder holder = (FolderItemHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 19: {
                VideoGridViewHolder holder = (VideoGridViewHolder) this.holder;
                // Video holders use getItemListeners; only the getter name differs from the other
                // branches.
                holder.getItemListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 20: {
                VideoListViewHolder holder = (VideoListViewHolder) this.holder;
                holder.getItemListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 21: {
                VideoDetailViewHolder holder = (VideoDetailViewHolder) this.holder;
                holder.getItemListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 22: {
                ItemBinder holder = (ItemBinder) this.holder;
                // ItemBinder and ItemShower expose the listeners as a public field, itemListeners,
                // which is read directly without a getter.
                holder.itemListeners.onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 23: {
                ItemShower holder = (ItemShower) this.holder;
                holder.itemListeners.onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 24: {
                MediaViewHolder holder = (MediaViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 25: {
                ArchiveViewHolder holder = (ArchiveViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 26: {
                ArchiveGridViewHolder holder = (ArchiveGridViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 27: {
                // Kind 27 and the default both use app.adapter4, whose AudioViewHolder and
                // FileViewHolder share simple names with the app.viewholder classes in kinds 3 and
                // 2.
                app.adapter4.AudioViewHolder holder = (app.adapter4.AudioViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            case 28: {
                GridAudioViewHolder holder = (GridAudioViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
                break;
            }
            // Reached for every kind outside 0 through 28, so an unexpected kind throws
            // ClassCastException here unless the holder really is an app.adapter4.FileViewHolder.
            default: {
                app.adapter4.FileViewHolder holder = (app.adapter4.FileViewHolder) this.holder;
                holder.getOnItemClickListeners().onItemSelected(holder.getLayoutPosition(), holder);
            }
        }
        // Returning true marks the long press as consumed, so the view does not handle it further,
        // for example with a context menu or a click on release.
        return true;
    }
}
