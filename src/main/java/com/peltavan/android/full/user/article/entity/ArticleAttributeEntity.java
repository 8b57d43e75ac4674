/*
 * Read-only pair of a numeric id and a name, which Gson fills from the "id" and "name" keys.
 */
package com.peltavan.android.full.user.article.entity;

import com.google.gson.annotations.SerializedName;

public class ArticleAttributeEntity {
   @SerializedName("id")
   private int id;
   @SerializedName("name")
   private String name;

   public ArticleAttributeEntity(int id, String name) {
      this.id = id;
      this.name = name;
   }

   public int getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }
}
