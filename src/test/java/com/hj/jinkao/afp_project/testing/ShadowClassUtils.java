package com.hj.jinkao.afp_project.testing;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * ARouter finds its route tables by listing the classes of a package in the APK's dex files, which
 * Robolectric has not: this lists them from the class path instead (the app's tables that
 * tools/apt.sh generates, and arouter-api's own).
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {
    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        // Resource names use slashes, so "a.b" becomes "a/b". getResources returns that directory
        // from every class-path root that has it, whether a plain directory or a jar.
        String dir = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if (url.getProtocol().equals("file")) {
                // A file URL percent-encodes spaces and similar characters in its path. Without
                // decoding, File would look for a literal "%20" and list nothing.
                File[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name())).listFiles();
                // listFiles gives null when the path is not a readable directory, so that root
                // adds no names.
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    // Only this directory level is listed. 6 is the length of ".class", so
                    // "X.class" gives packageName + ".X".
                    if (n.endsWith(".class")) names.add(packageName + "." + n.substring(0, n.length() - 6));
                }
            } else if (url.getProtocol().equals("jar")) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        // The jar lists every entry, so this keeps only classes with no further
                        // slash after "dir/". Sub-packages are left out, as in the file branch.
                        if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        // The set drops a class seen in several roots. Other URL protocols are skipped, so no
        // match at all gives an empty set.
        return names;
    }
}
