/*
 * Reply that hands out an access token together with job details. It carries an int code, message
 * and desc texts, and a DataBean with the token, job id, photo total, product id and upload url.
 * It does not implement ResultCode, so callers judge success from code themselves.
 */
package com.telnetia.simoo.model.response;

public class GetCAccessTokenM {

    /**
     * The code is an int here, unlike the string codes of the ResultCode models, and it reads 0
     * when never set.
     */
    private int code;
    private String message;
    private String desc;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Includes data through DataBean.toString, which prints the access token in full.
        return "GetCAccessTokenM{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", desc='" + desc + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Nested holder for the job payload. Every field is a String, including the photo total and
     * the ids.
     */
    public static class DataBean {
        private String AccessToken;//开放平台用户token
        private String job_id;
        /**
         * The total is text, so it must be parsed before any arithmetic.
         */
        private String Total_photos;
        private String plate_task_product_id;
        private String UploadUrl;

        public String getAccessToken() {
            return AccessToken;
        }

        /**
         * The field names start with a capital letter, so these setters assign without a this
         * prefix and still do not clash with the lowercase parameter.
         */
        public void setAccessToken(String accessToken) {
            AccessToken = accessToken;
        }

        public String getJob_id() {
            return job_id;
        }

        public void setJob_id(String job_id) {
            this.job_id = job_id;
        }

        public String getTotal_photos() {
            return Total_photos;
        }

        public void setTotal_photos(String total_photos) {
            Total_photos = total_photos;
        }

        public String getPlate_task_product_id() {
            return plate_task_product_id;
        }

        public void setPlate_task_product_id(String plate_task_product_id) {
            this.plate_task_product_id = plate_task_product_id;
        }

        public String getUploadUrl() {
            return UploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            UploadUrl = uploadUrl;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "accessToken='" + AccessToken + '\'' +
                    ", job_id='" + job_id + '\'' +
                    ", total_photos='" + Total_photos + '\'' +
                    ", plate_task_product_id='" + plate_task_product_id + '\'' +
                    ", uploadUrl='" + UploadUrl + '\'' +
                    '}';
        }
    }
}
