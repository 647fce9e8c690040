/*
 * Declares an empty public class with no fields, methods or explicit constructors.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideModule_com_welvoria_git_ft_viewimgs_third_glide_progress_ProgressLibraryGlideModule {
}
