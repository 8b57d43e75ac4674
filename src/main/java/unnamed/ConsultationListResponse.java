/*
 * A response model whose data items are Consultation records. Each record holds timestamps with
 * formatted text, an audit remark, a duration, media URL lists with their string forms, counts, a
 * platform name, and a status code with text. The accessors return fields as stored, except the
 * duration getter, which substitutes a default.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class ConsultationListResponse extends ApiDataResponse<ConsultationListResponse.Consultation> {

    /**
     * Fields with no setter here, such as status or the URL lists, stay null or 0 unless something
     * other than these setters assigns them.
     */
    public static class Consultation {
        private int addtime; /* 添加时间 */
        private String addtime_format; /* 添加时间文本 */
        private String audit_remark; /* 审核备注 */
        private String consultation_duration; /* 咨询时长 */
        private String data_url; /* 数据链接 */
        private int id; /* ID */
        private int image_count; /* 图片数量 */
        private List<String> image_urls; /* 图片URL集合 */
        private String image_urls_str; /* 图片URL字符串 */
        private String platform_name; /* 平台名称 */
        private String remark; /* 备注 */
        private int service_count; /* 服务数量 */
        private int status; /* 状态 */
        private String status_text; /* 状态文本 */
        private int updatetime; /* 更新时间 */
        private String updatetime_format; /* 更新时间文本 */
        private int video_count; /* 视频数量 */
        private List<String> video_urls; /* 视频URL集合 */
        private String video_urls_str; /* 视频URL字符串 */

        /**
         * Null and empty both become "0", so this getter never returns null. For example, an unset
         * duration returns "0", while "45" returns "45".
         */
        public final String getConsultationDuration() {
            return TextUtils.isEmpty(consultation_duration) ? "0" : consultation_duration;
        }

        public final String getDataUrl() {
            return data_url;
        }

        public final int getId() {
            return id;
        }

        /**
         * Returns the stored list itself, so changes the caller makes show up in this record. It
         * is null while unset.
         */
        public final List<String> getImageUrls() {
            return image_urls;
        }

        /**
         * The string form is stored apart from the list, and nothing here keeps the two in step.
         */
        public final String getImageUrlsStr() {
            return image_urls_str;
        }

        public final String getPlatformName() {
            return platform_name;
        }

        public final String getRemark() {
            return remark;
        }

        public final int getServiceCount() {
            return service_count;
        }

        /**
         * Raw status code. The matching display text is read separately through getStatusText.
         */
        public final int getStatus() {
            return status;
        }

        public final String getStatusText() {
            return status_text;
        }

        public final int getUpdatetime() {
            return updatetime;
        }

        public final List<String> getVideoUrls() {
            // Like the image list, this returns the stored reference and is null until assigned.
            return video_urls;
        }

        public final String getVideoUrlsStr() {
            return video_urls_str;
        }

        public final void setConsultationDuration(String consultation_duration) {
            this.consultation_duration = consultation_duration;
        }

        public final void setDataUrl(String data_url) {
            this.data_url = data_url;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setImageUrlsStr(String image_urls_str) {
            this.image_urls_str = image_urls_str;
        }

        public final void setPlatformName(String platform_name) {
            this.platform_name = platform_name;
        }

        public final void setRemark(String remark) {
            this.remark = remark;
        }

        public final void setServiceCount(int service_count) {
            this.service_count = service_count;
        }

        public final void setVideoUrlsStr(String video_urls_str) {
            this.video_urls_str = video_urls_str;
        }
    }
}
