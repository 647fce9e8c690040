package com.quamemex.fq.main.common;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The system's build properties (/system/build.prop), read once per instance.
 */
public class BuildProperties {

    private final Properties properties = new Properties();

    private BuildProperties() throws IOException {
        // getRootDirectory is the system partition. The constructor throws IOException when the
        // file cannot be read, and the stream is always closed.
        try (InputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        }
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(String name, String defaultValue) {
        // defaultValue is returned for a name the file does not hold.
        return properties.getProperty(name, defaultValue);
    }
}
