/*
 * Wraps a training-record response whose data is a TrainingItemData, which Gson fills from JSON
 * and which Android passes between components as a Parcelable. The int constants name the codes
 * for training type, study method and status. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order, because a Parcel carries values without names. A field added
 * on only one side, or in a different position, misreads every field after it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CertifiedTraining extends ApiDataResponse<CertifiedTraining.TrainingItemData> {

    /**
     * Training type codes run from 0 to 5, unlike the study method and status codes below, which
     * start at 1.
     */
    public static final int CERTIFIED_TRAINING_TYPE_OCCUPATION = 0;
    public static final int CERTIFIED_TRAINING_TYPE_SKILL = 1;
    public static final int CERTIFIED_TRAINING_TYPE_CONTINUOUSLY = 2;
    public static final int CERTIFIED_TRAINING_TYPE_KNOWLEDGE = 3;
    public static final int CERTIFIED_TRAINING_TYPE_PERSONAL_SUPERVISION = 4;
    public static final int CERTIFIED_TRAINING_TYPE_GROUP_SUPERVISION = 5;

    /**
     * Study method codes run from 1 to 8; none is 0, so a study_method left at 0 matches no
     * constant here.
     */
    public static final int CERTIFIED_TRAINING_STUDY_METHOD_FACE_TO_FACE = 1;
    public static final int CERTIFIED_TRAINING_STUDY_METHOD_LIVE_STREAMING = 2;
    public static final int CERTIFIED_TRAINING_STUDY_METHOD_LIVE_RECORDED = 3;
    public static final int CERTIFIED_TRAINING_STUDY_METHOD_LIVE_CLOCK = 4;
    public static final int CERTIFIED_TRAINING_STUDY_METHOD_PERSONAL_SUPERVISION = 5;
    public static final int CERTIFIED_TRAINING_STUDY_METHOD_GROUP_SUPERVISION = 6;
    public static final int CERTIFIED_TRAINING_STUDY_METHOD_SELF_STUDY = 7;
    public static final int CERTIFIED_TRAINING_STUDY_METHOD_MIX = 8;

    /**
     * These four codes match the status values listed on the status field below.
     */
    public static final int CERTIFIED_TRAINING_STATUS_DRAFT = 1;
    public static final int CERTIFIED_TRAINING_STATUS_SUBMITTED = 2;
    public static final int CERTIFIED_TRAINING_STATUS_APPROVED = 3;
    public static final int CERTIFIED_TRAINING_STATUS_REJECTED = 4;
    public static class TrainingItemData implements Parcelable {
        private int id; // 课程ID
        /**
         * Gson accepts either course_name or certificate_name as the JSON key, and the later one
         * in the JSON wins if both appear; it always writes the field back as course_name.
         */
        @SerializedName(value = "course_name", alternate = {"certificate_name", })
        private String course_name; // 课程名称
        private String issuing_authority; // 颁发机构
        private int study_duration; // 学习时长
        private String course_category; // 课程分类
        private int certificate_type; // 证书类型
        private String certificate_type_str; // 证书类型
        private String issue_date; // 授课时间
        private String study_method_str; // 授课方式
        private int status; // 状态：1=草稿 2=待审核 3=已通过 4=已拒绝
        private String status_str; // 状态文本
        private String description; // 课程描述
        private String training_content; // 培训内容
        private String training_teachers; // 培训导师
        private int study_method; // 学习方式代码
        /**
         * Starts at -1 rather than 0, so an item built with the no-argument constructor and never
         * given a fee reports -1 from getTuitionFee.
         */
        private int tuition_fee = -1; // 学费
        private int importance; // 重要度
        private int difficulty_level; // 难度等级
        private String learning_experience; // 学习心得
        private String certificate_verify_url; // 证件查询网址
        private int is_recommend_template; // 是否为推荐模板
        private String certificate_number; //  证书编号
        private int has_certificate; // 是否已考取证书

        /**
         * Images are kept both as lists and as comma-separated strings. The setters below change
         * only the string forms, so nothing in this class keeps the lists and strings in step.
         */
        private List<String> review_images; // 审核图片列表
        private List<String> display_images; // 用户上传的图片列表
        private String review_images_str; // 审核图片列表（逗号分隔）
        private String display_images_str; // 用户上传的图片列表（逗号分隔）

        /**
         * Reads the fields in exactly the order writeToParcel writes them; each readInt or
         * readString must line up with the matching write.
         */
        public TrainingItemData(Parcel in) {
            id = in.readInt();
            course_name = in.readString();
            issuing_authority = in.readString();
            study_duration = in.readInt();
            course_category = in.readString();
            certificate_type = in.readInt();
            certificate_type_str = in.readString();
            issue_date = in.readString();
            study_method_str = in.readString();
            status = in.readInt();
            status_str = in.readString();
            description = in.readString();
            training_content = in.readString();
            training_teachers = in.readString();
            study_method = in.readInt();
            tuition_fee = in.readInt();
            importance = in.readInt();
            difficulty_level = in.readInt();
            learning_experience = in.readString();
            certificate_verify_url = in.readString();
            is_recommend_template = in.readInt();
            certificate_number = in.readString();
            has_certificate = in.readInt();
            // A null list written by writeStringList is read back as null, not as an empty list.
            review_images = in.createStringArrayList();
            display_images = in.createStringArrayList();
            review_images_str = in.readString();
            display_images_str = in.readString();
        }

        /**
         * Leaves every field at its default, with tuition_fee at -1, ready to be filled through
         * the setters.
         */
        public TrainingItemData() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(course_name);
            dest.writeString(issuing_authority);
            dest.writeInt(study_duration);
            dest.writeString(course_category);
            dest.writeInt(certificate_type);
            dest.writeString(certificate_type_str);
            dest.writeString(issue_date);
            dest.writeString(study_method_str);
            dest.writeInt(status);
            dest.writeString(status_str);
            dest.writeString(description);
            dest.writeString(training_content);
            dest.writeString(training_teachers);
            dest.writeInt(study_method);
            dest.writeInt(tuition_fee);
            dest.writeInt(importance);
            dest.writeInt(difficulty_level);
            dest.writeString(learning_experience);
            dest.writeString(certificate_verify_url);
            dest.writeInt(is_recommend_template);
            dest.writeString(certificate_number);
            dest.writeInt(has_certificate);
            dest.writeStringList(review_images);
            dest.writeStringList(display_images);
            dest.writeString(review_images_str);
            dest.writeString(display_images_str);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static field to rebuild items from a Parcel and to allocate typed
         * arrays of them.
         */
        public static final Creator<TrainingItemData> CREATOR = new Creator<TrainingItemData>() {
            @Override
            public TrainingItemData createFromParcel(Parcel in) {
                return new TrainingItemData(in);
            }

            @Override
            public TrainingItemData[] newArray(int size) {
                return new TrainingItemData[size];
            }
        };

        /**
         * Returns 0 until an id is set, since the no-argument constructor leaves it unassigned.
         */
        public int getId() {
            return id;
        }

        public String getCourseName() {
            return course_name;
        }

        public String getIssuingAuthority() {
            return issuing_authority;
        }

        public int getStudyDuration() {
            return study_duration;
        }

        public String getCourseCategory() {
            return course_category;
        }

        public int getCertificateType() {
            return certificate_type;
        }

        public String getCertificateTypeStr() {
            return certificate_type_str;
        }

        /**
         * Returns the stored string as given; this class does no date parsing or checking.
         */
        public String getIssueDate() {
            return issue_date;
        }

        public String getStudyMethodStr() {
            return study_method_str;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusStr() {
            return status_str;
        }

        public String getDescription() {
            return description;
        }

        public String getTrainingContent() {
            return training_content;
        }

        public String getTrainingTeachers() {
            return training_teachers;
        }

        public int getStudyMethod() {
            return study_method;
        }

        public int getTuitionFee() {
            return tuition_fee;
        }

        public int getImportance() {
            return importance;
        }

        public int getDifficultyLevel() {
            return difficulty_level;
        }

        public String getLearningExperience() {
            return learning_experience;
        }

        public String getCertificateVerifyUrl() {
            return certificate_verify_url;
        }

        /**
         * Flags are plain ints rather than booleans, and nothing here limits them to 0 and 1.
         */
        public int getIsRecommendTemplate() {
            return is_recommend_template;
        }

        public String getCertificateNumber() {
            return certificate_number;
        }

        public int getHasCertificate() {
            return has_certificate;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by the caller show up in
         * this item and in its next parcel.
         */
        public List<String> getReviewImages() {
            return review_images;
        }

        public List<String> getDisplayImages() {
            return display_images;
        }

        public String getReviewImagesStr() {
            return review_images_str;
        }

        public String getDisplayImagesStr() {
            return display_images_str;
        }

        /** 1 saves a draft, 2 submits for review; sent, not read back. */
        private transient int submit_type;

        public int getSubmitType() {
            return submit_type;
        }

        /**
         * Stores any int without checking it against the two values described above.
         */
        public void setSubmitType(int submitType) {
            submit_type = submitType;
        }

        /**
         * Only some fields have setters. course_category, certificate_type_str, study_method_str,
         * status_str, difficulty_level, is_recommend_template and both image lists have none here.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setCourseName(String course_name) {
            this.course_name = course_name;
        }

        public void setIssuingAuthority(String issuing_authority) {
            this.issuing_authority = issuing_authority;
        }

        public void setStudyDuration(int study_duration) {
            this.study_duration = study_duration;
        }

        public void setCertificateType(int certificate_type) {
            this.certificate_type = certificate_type;
        }

        public void setIssueDate(String issue_date) {
            this.issue_date = issue_date;
        }

        /**
         * Leaves status_str as it was; the text is not derived from the code.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTrainingContent(String training_content) {
            this.training_content = training_content;
        }

        public void setTrainingTeachers(String training_teachers) {
            this.training_teachers = training_teachers;
        }

        /**
         * Leaves study_method_str as it was, so the code and its text can differ after this call.
         */
        public void setStudyMethod(int study_method) {
            this.study_method = study_method;
        }

        public void setTuitionFee(int tuition_fee) {
            this.tuition_fee = tuition_fee;
        }

        public void setImportance(int importance) {
            this.importance = importance;
        }

        public void setLearningExperience(String learning_experience) {
            this.learning_experience = learning_experience;
        }

        public void setCertificateVerifyUrl(String certificate_verify_url) {
            this.certificate_verify_url = certificate_verify_url;
        }

        public void setCertificateNumber(String certificate_number) {
            this.certificate_number = certificate_number;
        }

        public void setHasCertificate(int has_certificate) {
            this.has_certificate = has_certificate;
        }

        public void setReviewImagesStr(String review_images_str) {
            this.review_images_str = review_images_str;
        }

        public void setDisplayImagesStr(String display_images_str) {
            this.display_images_str = display_images_str;
        }
    }
}
