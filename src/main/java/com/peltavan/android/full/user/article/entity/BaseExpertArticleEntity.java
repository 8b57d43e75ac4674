/*
 * Article record used in three ways. Gson fills it from JSON through the SerializedName keys,
 * Parcel moves it between components, and the database manager's builder maps it to and from table
 * rows. getThumbUrl and getFaceUrl turn stored relative paths into absolute URLs with the same
 * rule. isLocal tells rows loaded from the database apart, because the builder sets it to 1 on
 * each entity it reads.
 */
package com.peltavan.android.full.user.article.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class BaseExpertArticleEntity extends ResBase implements Parcelable {
   /**
    * Parcelable needs this creator to rebuild entities, and createFromParcel passes the work to
    * the protected Parcel constructor.
    */
   public static final Creator<BaseExpertArticleEntity> CREATOR = new Creator<BaseExpertArticleEntity>() {
      @Override
      public BaseExpertArticleEntity createFromParcel(Parcel parcel) {
         return new BaseExpertArticleEntity(parcel);
      }

      @Override
      public BaseExpertArticleEntity[] newArray(int size) {
         return new BaseExpertArticleEntity[size];
      }
   };
   @SerializedName("attribute")
   private String attribute;
   @SerializedName("attributeint")
   private int attributeInt;
   @SerializedName("casetype")
   private int caseType;
   @SerializedName("content")
   private String content;
   @SerializedName("description")
   private String description;
   @SerializedName("expertid")
   private String expertId;
   @SerializedName("finishview")
   private float finishView;
   /**
    * Gson accepts either "facejpg" or "faceJPG" as the key for this field.
    */
   @SerializedName(alternate = "faceJPG", value = "facejpg")
   private String faceJpg;
   @SerializedName("fine")
   private int fine;
   @SerializedName("good")
   private long good;
   @SerializedName("id")
   private String id;
   @SerializedName("inputtime")
   private String inputTime;
   /**
    * A flag, not a count: isLocal() is true only when it holds exactly 1.
    */
   @SerializedName("isLocal")
   private int isLocal;
   @SerializedName("istop")
   private int isTop;
   @SerializedName("keywords")
   private String keywords;
   /**
    * Has no SerializedName, so Gson matches it by the field name "source".
    */
   private String source;
   @SerializedName("status")
   private int status;
   @SerializedName("thumb")
   private String thumb;
   @SerializedName("title")
   private String title;
   @SerializedName("username")
   private String username;
   @SerializedName("viewnums")
   private long viewNums;

   public BaseExpertArticleEntity() {
   }

   /**
    * Reads the 21 fields declared here in exactly the order writeToParcel writes them. A field
    * added or moved must change at the same spot in both methods, or each later value is read into
    * the wrong field.
    */
   protected BaseExpertArticleEntity(Parcel parcel) {
      this.id = parcel.readString();
      this.thumb = parcel.readString();
      this.source = parcel.readString();
      this.title = parcel.readString();
      this.description = parcel.readString();
      this.username = parcel.readString();
      this.expertId = parcel.readString();
      this.viewNums = parcel.readLong();
      this.inputTime = parcel.readString();
      this.good = parcel.readLong();
      this.finishView = parcel.readFloat();
      this.faceJpg = parcel.readString();
      this.attribute = parcel.readString();
      this.attributeInt = parcel.readInt();
      this.caseType = parcel.readInt();
      this.isTop = parcel.readInt();
      this.isLocal = parcel.readInt();
      this.content = parcel.readString();
      this.keywords = parcel.readString();
      this.status = parcel.readInt();
      this.fine = parcel.readInt();
   }

   /**
    * Returns 0 because only strings and primitives are written, with no file descriptors.
    */
   @Override
   public int describeContents() {
      return 0;
   }

   public String getAttribute() {
      return this.attribute;
   }

   public int getAttributeInt() {
      return this.attributeInt;
   }

   public int getCaseType() {
      return this.caseType;
   }

   public String getContent() {
      return this.content;
   }

   public String getDescription() {
      return this.description;
   }

   public String getFaceUrl() {
      if (!TextUtils.isEmpty(this.faceJpg) && !this.faceJpg.startsWith("http://") && !this.faceJpg.startsWith("https://") && !this.faceJpg.startsWith("file://") && !"null".equals(this.faceJpg) && !this.faceJpg.startsWith(PathUtil.getImageDirPath())) {
         StringBuilder url = new StringBuilder();
         url.append("https://files.example/");
         url.append(this.faceJpg);
         return url.toString();
      } else {
         return this.faceJpg;
      }
   }

   public int getFine() {
      return this.fine;
   }

   public long getGood() {
      return this.good;
   }

   public String getId() {
      return this.id;
   }

   public String getInputTime() {
      return this.inputTime;
   }

   public String getKeywords() {
      return this.keywords;
   }

   public String getSource() {
      return this.source;
   }

   public int getStatus() {
      return this.status;
   }

   /**
    * Uses the same rule as getFaceUrl on thumb. The raw field is only reachable through this
    * method, which is why the builder stores the resolved URL.
    */
   public String getThumbUrl() {
      if (!TextUtils.isEmpty(this.thumb) && !this.thumb.startsWith("http://") && !this.thumb.startsWith("https://") && !this.thumb.startsWith("file://") && !"null".equals(this.thumb) && !this.thumb.startsWith(PathUtil.getImageDirPath())) {
         StringBuilder url = new StringBuilder();
         url.append("https://files.example/");
         url.append(this.thumb);
         return url.toString();
      } else {
         return this.thumb;
      }
   }

   public String getTitle() {
      return this.title;
   }

   public String getUsername() {
      return this.username;
   }

   public long getViewNums() {
      return this.viewNums;
   }

   /**
    * Any value other than 1, including the default 0 from JSON or a new entity, counts as not
    * local.
    */
   public boolean isLocal() {
      return this.isLocal == 1;
   }

   public void setAttributeInt(int attributeInt) {
      this.attributeInt = attributeInt;
   }

   public void setAttribute(String attribute) {
      this.attribute = attribute;
   }

   public void setCaseType(int caseType) {
      this.caseType = caseType;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setInputTime(String inputTime) {
      this.inputTime = inputTime;
   }

   public void setLocal(int isLocal) {
      this.isLocal = isLocal;
   }

   public void setSource(String source) {
      this.source = source;
   }

   public void setStatus(int status) {
      this.status = status;
   }

   public void setThumb(String thumb) {
      this.thumb = thumb;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   /**
    * The write order is the contract the Parcel constructor reads back, so the two lists must stay
    * in step.
    */
   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.id);
      parcel.writeString(this.thumb);
      parcel.writeString(this.source);
      parcel.writeString(this.title);
      parcel.writeString(this.description);
      parcel.writeString(this.username);
      parcel.writeString(this.expertId);
      parcel.writeLong(this.viewNums);
      parcel.writeString(this.inputTime);
      parcel.writeLong(this.good);
      parcel.writeFloat(this.finishView);
      parcel.writeString(this.faceJpg);
      parcel.writeString(this.attribute);
      parcel.writeInt(this.attributeInt);
      parcel.writeInt(this.caseType);
      parcel.writeInt(this.isTop);
      parcel.writeInt(this.isLocal);
      parcel.writeString(this.content);
      parcel.writeString(this.keywords);
      parcel.writeInt(this.status);
      parcel.writeInt(this.fine);
   }
}
