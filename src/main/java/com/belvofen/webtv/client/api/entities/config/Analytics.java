/*
 * Wraps video analytics settings in three nested levels, Video, MuxData and Config, each reached
 * through a getter that substitutes a new empty object when its field is null. These substitutes
 * are not stored, so values set on a returned default are lost; callers must build the object and
 * pass it to the setter.
 */
package com.belvofen.webtv.client.api.entities.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Analytics implements Serializable {
    private Video video;

    public Video getVideo() {
        return video == null ? new Video() : video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    static public class Video implements Serializable {
        /**
         * Read from a hyphenated JSON key, which a Java field name cannot hold.
         */
        @SerializedName("mux-data")
        private MuxData muxData;

        public MuxData getMuxData() {
            return muxData == null ? new MuxData() : muxData;
        }

        public void setMuxData(MuxData muxData) {
            this.muxData = muxData;
        }

        static public class MuxData implements Serializable {
            /**
             * Left unset, isEnabled returns false.
             */
            private boolean enabled;
            private Config config;

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public Config getConfig() {
                return config == null ? new Config() : config;
            }

            public void setConfig(Config config) {
                this.config = config;
            }

            static public class Config implements Serializable {
                @SerializedName("env_key")
                private String envKey;

                public String getEnvKey() {
                    // Unlike its sibling getters, this one has no fallback and may return null.
                    return envKey;
                }

                public void setEnvKey(String envKey) {
                    this.envKey = envKey;
                }
            }
        }
    }
}
