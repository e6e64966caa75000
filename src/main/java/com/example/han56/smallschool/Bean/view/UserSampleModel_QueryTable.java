/*
 * Builds UserSampleModel objects from query results for DBFlow. It reports the model class, hands
 * out an empty instance, and copies one cursor row into a given instance. A caller takes a model
 * from newInstance and then fills it with loadFromCursor while the cursor sits on the row.
 */
package com.example.han56.smallschool.Bean.view;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

/**
 * Maps a query row's id, name and portrait columns onto a UserSampleModel. A column missing from the
 * cursor, or NULL, loads as null.
 */
public final class UserSampleModel_QueryTable extends QueryModelAdapter<UserSampleModel> {

  /**
   * The holder argument is not used; only the database definition reaches the superclass.
   */
  public UserSampleModel_QueryTable(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserSampleModel> getModelClass() {
    return UserSampleModel.class;
  }

  @Override
  public final UserSampleModel newInstance() {
    return new UserSampleModel();
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserSampleModel model) {
    // Columns are looked up by name, so their order in the query does not matter. Each field is
    // assigned on every call, so a reused model loses its earlier values.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_portrait = cursor.getColumnIndex("portrait");
    if (index_portrait != -1 && !cursor.isNull(index_portrait)) {
      model.portrait = cursor.getString(index_portrait);
    } else {
      model.portrait = null;
    }
  }
}
