/*
 * A named TypeReference subclass that captures VideoPageViewModel as its type argument for Kodein
 * type lookups.
 */
package com.quamemex.fq.learn.ui.videopage

import org.kodein.type.TypeReference

class VideoPageViewModelTypeRef:TypeReference<VideoPageViewModel>(){
}
