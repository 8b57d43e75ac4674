/*
 * Response wrapper whose "data" key holds a single article.
 */
package com.peltavan.android.full.user.article.entity;

import com.google.gson.annotations.SerializedName;

public class ExpertArticleEntity extends BaseExpertArticleEntity {
   @SerializedName("data")
   private BaseExpertArticleEntity data;

   public BaseExpertArticleEntity getData() {
      return this.data;
   }
}
