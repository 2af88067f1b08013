/*
 * Filtered list of FastUploadFile records that FileFastViewHolder binds from by position.
 */
package fastfile.adapter;

import app.ad.data.FastUploadFile;
import app.player.ui.list.FilteredListAdapter;

public class FileFastDataList extends FilteredListAdapter<FastUploadFile> {

}
