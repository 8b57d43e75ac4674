/*
 * Projection of the seven article table columns, matching the schema the database manager creates.
 */
package com.peltavan.android.full.user.article.db.params;

import android.provider.BaseColumns;

public class ExpertArticleDataParams {
   public static final String[] columns = new String[]{"_id", "thumb", "title", "attribute_int", "case_type", "content", "INPUT_TIME"};

   /**
    * Adds nothing of its own and only inherits the BaseColumns constants.
    */
   public static class ExpertArticleColumn implements BaseColumns {
   }
}
