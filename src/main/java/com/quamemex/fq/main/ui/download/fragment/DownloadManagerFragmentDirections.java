/*
 * Supplies the argument-free navigation action that leads from the download manager fragment to
 * the download detail destination.
 */
package com.quamemex.fq.main.ui.download.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quamemex.fq.main.R;

public class DownloadManagerFragmentDirections {
  private DownloadManagerFragmentDirections() {
  }

  public static NavDirections toDownloadDetail() {
    return new ActionOnlyNavDirections(R.id.to_download_detail);
  }
}
