/*
 * Certificate list reply, one entry per certificate with its name, picture, id and state. Entries
 * can come from Gson or be built on the client through the constructor, which fixes every field,
 * since there are no setters.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * ZHENGSHU reply: the certificates a user can hold and where each stands.
 */
public class ZchatRz {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String image;
        /**
         * A string as the server sends it, not a number.
         */
        private String certificate_id;
        /** 0 not applied, 1 granted, 2 other. */
        private int status;

        /**
         * Builds an entry by hand, for example for a default list shown before or without a reply.
         */
        public DataBean(String name, String image, String certificate_id, int status) {
            this.name = name;
            this.image = image;
            this.certificate_id = certificate_id;
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getCertificate_id() {
            return certificate_id;
        }

        public int getStatus() {
            return status;
        }
    }
}
