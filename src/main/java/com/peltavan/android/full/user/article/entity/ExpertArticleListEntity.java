/*
 * Response wrapper whose "data" key holds a list of articles; the field is public and may be null.
 */
package com.peltavan.android.full.user.article.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpertArticleListEntity extends BaseExpertArticleEntity {
   @SerializedName("data")
   public List<BaseExpertArticleEntity> data;

   public List<BaseExpertArticleEntity> getData() {
      return this.data;
   }
}
