package com.jalvibex.library.serverapi.data;

import json.JsonConvertible;

/** The app and device a request or report comes from. */
public class Environment implements JsonConvertible {
    /** The app's package and version. */
    public static class App implements JsonConvertible {
        public String package_name;
        public String version;
        public int version_code;
    }

    /** The device's model and OS. */
    public static class Device implements JsonConvertible {
        public String manufacturer;
        public String model;
        public String os_version;
        public int api_level;
        public String device_id;
    }

    public App app;
    public Device device;
    public String sdk_version;
    public String platform;
}
