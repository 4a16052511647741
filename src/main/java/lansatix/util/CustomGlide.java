/*
 * AppGlideModule subclass with no overrides, so Glide keeps its default configuration.
 */
package lansatix.util;

import com.bumptech.glide.module.AppGlideModule;

public class CustomGlide extends AppGlideModule {
}
