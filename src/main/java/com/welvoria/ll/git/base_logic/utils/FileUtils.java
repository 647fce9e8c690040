package com.welvoria.ll.git.base_logic.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtils {

    /** The app's own folder on external storage, or its internal files folder when there is none. */
    public static String getExternalFileDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The app's cache folder, external when there is one. */
    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getPublicDownloadDir() {
        // This is the public Downloads folder, not an app-private one. The path is returned
        // whether or not the folder exists.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /** Writes the lines to the file (replacing it), one a line; makes the folder when needed. */
    public static boolean writeTxt(File file, List<String> lines) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        // Passing false overwrites the file. Every line, the last one too, ends with \n, so
        // ["a","b"] writes "a\nb\n".
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                writer.write(line);
                writer.write("\n");
            }
            // The writer closes after this return, and if closing throws, the catch turns the
            // result into false.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The file's text, or "" when it cannot be read. */
    public static String readFileContent(File file) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with \n with no newline at the end, so "a\nb\n" reads back as
                // "a\nb".
                if (sb.length() > 0) sb.append("\n");
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        // listFiles can return null for an unreadable folder, and then only the folder itself is
        // tried.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        // Children are deleted first, because a folder only deletes once it is empty. The result
        // is false if anything remains.
        return file.delete();
    }
}
