/*
 * Maps annotated Java objects to rows of one SQLite database by reflection and runs query, insert,
 * update, delete and insert-or-update on them. A class's cf_2 annotation gives the table name and
 * says whether its own fields or its superclass's fields are used. Each field's cg_2 annotation
 * gives a column name and a type code from 1 to 7, and that code picks the matching ContentValues
 * put or Cursor getter. Each public database operation locks the schema object and opens the
 * database through the helper, and most paths close and clear the cached handle before returning.
 * Schema instances obtained through c are cached per class, so objects sharing one schema also
 * share its lock.
 */
package com.amap.api.services.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class h0_2 {
    /**
     * Schema singletons keyed by class, filled lazily by c; entries are only ever added, never
     * removed.
     */
    private static Map<Class<? extends i0.p_2>, i0.p_2> d = new HashMap<>();
    /**
     * Cached database handle; operations set it, use it, then close it and set it back to null.
     */
    private SQLiteDatabase b;
    /**
     * Open helper built from the schema; it stays null if its construction threw, and later opens
     * in b or r then fail inside their catch blocks.
     */
    private i0.q_2 a;
    /**
     * The schema also serves as the lock for every public operation, so all h0_2 instances given
     * the same schema object are serialized.
     */
    private i0.p_2 c;

    /**
     * Builds the helper from the application context, the schema's a() and b(), and the schema
     * itself; a failure is only printed, so the object is still created.
     */
    public h0_2(Context context, i0.p_2 dbSchema) {
        try {
            this.a = new i0.q_2(context.getApplicationContext(), dbSchema.a(), null, dbSchema.b(), dbSchema);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.c = dbSchema;
    }

    /**
     * Adds one entry per cg_2-annotated field, taking fields from the class or its superclass as
     * tableInfo.b() says; unannotated fields and unknown type codes add nothing, so an object with
     * no annotated fields yields an empty, non-null set.
     */
    private ContentValues a(Object obj, cf_2 tableInfo) {
        ContentValues contentValues = new ContentValues();
        for (Field field : q(obj.getClass(), tableInfo.b())) {
            field.setAccessible(true);
            k(obj, field, contentValues);
        }
        return contentValues;
    }

    /**
     * Opens a readable handle only when none is cached, so an existing writable handle is reused;
     * on failure, silent chooses printing over reporting through i0.o_2, and the result may be
     * null.
     */
    private SQLiteDatabase b(boolean silent) {
        try {
            if (this.b == null) {
                this.b = this.a.getReadableDatabase();
            }
        } catch (Throwable e) {
            if (!silent) {
                i0.o_2.e(e, "dbs", "grd");
            } else {
                e.printStackTrace();
            }
        }
        return this.b;
    }

    /**
     * Creates each schema class once through its accessible no-argument constructor and returns
     * that same instance afterwards; the method and the block both lock h0_2.class, so concurrent
     * first calls create only one instance.
     */
    public static synchronized i0.p_2 c(Class<? extends i0.p_2> cls) throws IllegalAccessException, InstantiationException {
        i0.p_2 dbSchema;
        synchronized (h0_2.class) {
            if (d.get(cls) == null) {
                d.put(cls, cls.newInstance());
            }
            dbSchema = d.get(cls);
        }
        return dbSchema;
    }

    /**
     * Builds one T from the cursor's current row: the no-argument constructor may be private
     * because it is made accessible, each annotated field is read from the column named by
     * cg_2.a(), and fields without the annotation keep the constructor's values.
     */
    private <T> T d(Cursor cursor, Class<T> cls, cf_2 tableInfo) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Field[] fields = q(cls, tableInfo.b());
        Constructor<T> declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
        declaredConstructor.setAccessible(true);
        T newInstance = declaredConstructor.newInstance(new Object[0]);
        for (Field field : fields) {
            field.setAccessible(true);
            Annotation annotation = field.getAnnotation(cg_2.class);
            if (p(annotation)) {
                cg_2 columnInfo = (cg_2) annotation;
                int b = columnInfo.b();
                int columnIndex = cursor.getColumnIndex(columnInfo.a());
                // Type codes: 1 short, 2 int, 3 float, 4 double, 5 long, 6 String, 7 byte array;
                // they must match the codes k uses when writing, and any other code leaves the
                // field untouched.
                switch (b) {
                    case 1:
                        field.set(newInstance, Short.valueOf(cursor.getShort(columnIndex)));
                        break;
                    case 2:
                        field.set(newInstance, Integer.valueOf(cursor.getInt(columnIndex)));
                        break;
                    case 3:
                        field.set(newInstance, Float.valueOf(cursor.getFloat(columnIndex)));
                        break;
                    case 4:
                        field.set(newInstance, Double.valueOf(cursor.getDouble(columnIndex)));
                        break;
                    case 5:
                        field.set(newInstance, Long.valueOf(cursor.getLong(columnIndex)));
                        break;
                    case 6:
                        field.set(newInstance, cursor.getString(columnIndex));
                        break;
                    case 7:
                        field.set(newInstance, cursor.getBlob(columnIndex));
                        break;
                }
            }
        }
        return newInstance;
    }

    /**
     * Returns null for an unmapped class, which callers treat as nothing to do.
     */
    private <T> String e(cf_2 tableInfo) {
        if (tableInfo == null) {
            return null;
        }
        return tableInfo.a();
    }

    /**
     * Builds a WHERE clause that matches every entry, joining key = 'value' terms with " and " in
     * the map's iteration order and doubling single quotes inside values; for example {title=it's,
     * id=7} can give title = 'it''s' and id = '7'. Keys are inserted as is, null values become the
     * text null, and a null or empty map gives an empty string.
     */
    public static String f(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String str : map.keySet()) {
            if (first) {
                sb.append(str);
                sb.append(" = '");
                sb.append(String.valueOf(map.get(str)).replace("'", "''"));
                sb.append("'");
                first = false;
            } else {
                sb.append(" and ");
                sb.append(str);
                sb.append(" = '");
                sb.append(String.valueOf(map.get(str)).replace("'", "''"));
                sb.append("'");
            }
        }
        return sb.toString();
    }

    /**
     * Inserts one row into the table named by the entity's cf_2 annotation; a missing table name
     * or a null db skips the insert, and the row id returned by insert is ignored.
     */
    private <T> void h(SQLiteDatabase db, T entity) {
        cf_2 tableInfo = s(entity.getClass());
        String tableName = e(tableInfo);
        if (!TextUtils.isEmpty(tableName) && db != null) {
            ContentValues contentValues = a(entity, tableInfo);
            if (contentValues != null) {
                db.insert(tableName, null, contentValues);
            }
        }
    }

    /**
     * Copies one annotated field into contentValues under its column name; primitive codes use
     * typed getters such as getInt, so the field's type must be convertible to that primitive by
     * widening. An access error is only printed and leaves the column out.
     */
    private void k(Object obj, Field field, ContentValues contentValues) {
        Annotation annotation = field.getAnnotation(cg_2.class);
        if (p(annotation)) {
            cg_2 columnInfo = (cg_2) annotation;
            try {
                switch (columnInfo.b()) {
                    case 1:
                        short s = field.getShort(obj);
                        contentValues.put(columnInfo.a(), Short.valueOf(s));
                        return;
                    case 2:
                        int i = field.getInt(obj);
                        contentValues.put(columnInfo.a(), Integer.valueOf(i));
                        return;
                    case 3:
                        float f = field.getFloat(obj);
                        contentValues.put(columnInfo.a(), Float.valueOf(f));
                        return;
                    case 4:
                        double d = field.getDouble(obj);
                        contentValues.put(columnInfo.a(), Double.valueOf(d));
                        return;
                    case 5:
                        long j = field.getLong(obj);
                        contentValues.put(columnInfo.a(), Long.valueOf(j));
                        return;
                    case 6:
                        String str = (String) field.get(obj);
                        contentValues.put(columnInfo.a(), str);
                        return;
                    case 7:
                        byte[] bytes = (byte[]) field.get(obj);
                        contentValues.put(columnInfo.a(), bytes);
                        return;
                    default:
                        return;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With fromSuperclass set, only the direct superclass's declared fields are returned, not the
     * class's own, so such a class maps nothing it declares itself.
     */
    private Field[] q(Class<?> cls, boolean fromSuperclass) {
        if (cls == null) {
            return null;
        }
        if (fromSuperclass) {
            return cls.getSuperclass().getDeclaredFields();
        }
        return cls.getDeclaredFields();
    }

    /**
     * Returns a writable handle: a cached read-only handle is closed first and replaced, while a
     * cached writable one is reused. Failures are reported through i0.o_2 whatever silent is, and
     * the caller gets whatever handle is then cached.
     */
    private SQLiteDatabase r(boolean silent) {
        try {
            SQLiteDatabase current = this.b;
            if (current == null || current.isReadOnly()) {
                SQLiteDatabase previous = this.b;
                if (previous != null) {
                    previous.close();
                }
                this.b = this.a.getWritableDatabase();
            }
        } catch (Throwable e) {
            i0.o_2.e(e, "dbs", "gwd");
        }
        return this.b;
    }

    /**
     * Reads the class-level cf_2 annotation; null means the class is not mapped.
     */
    private <T> cf_2 s(Class<T> cls) {
        Annotation annotation = cls.getAnnotation(cf_2.class);
        if (p(annotation)) {
            return (cf_2) annotation;
        }
        return null;
    }

    /**
     * Runs a raw WHERE selection against the mapped table with no bound arguments and turns each
     * row into a T via d; a null selection or an unmapped class gives an empty list rather than
     * all rows.
     */
    public <T> List<T> g(String selection, Class<T> cls, boolean silent) {
        synchronized (this.c) {
            ArrayList arrayList = new ArrayList();
            cf_2 tableInfo = s(cls);
            String tableName = e(tableInfo);
            // Reuses an open handle of either kind; otherwise opens a readable one.
            if (this.b == null) {
                this.b = b(silent);
            }
            if (this.b == null || TextUtils.isEmpty(tableName) || selection == null) {
                return arrayList;
            }
            Cursor cursor = null;
            try {
                cursor = this.b.query(tableName, null, selection, null, null, null, null);
                // A null cursor closes the database and returns the empty list.
                if (cursor == null) {
                    this.b.close();
                    this.b = null;
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            if (!silent) {
                                i0.o_2.e(closeError, "dbs", "sld");
                            }
                        }
                    }
                    try {
                        SQLiteDatabase db = this.b;
                        if (db != null) {
                            db.close();
                            this.b = null;
                        }
                    } catch (Throwable closeError) {
                        if (!silent) {
                            i0.o_2.e(closeError, "dbs", "sld");
                        }
                    }
                    return arrayList;
                }
                while (cursor.moveToNext()) {
                    arrayList.add(d(cursor, cls, tableInfo));
                }
                // The cursor is closed before the database, and each close has its own catch so a
                // failure in one still lets the other run.
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    if (!silent) {
                        i0.o_2.e(closeError, "dbs", "sld");
                    }
                }
                try {
                    SQLiteDatabase db = this.b;
                    if (db != null) {
                        db.close();
                        this.b = null;
                    }
                } catch (Throwable closeError) {
                    if (!silent) {
                        i0.o_2.e(closeError, "dbs", "sld");
                    }
                }
                return arrayList;
            } catch (Throwable queryError) {
                try {
                    if (!silent) {
                        i0.o_2.e(queryError, "dbs", "sld");
                    }
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            if (!silent) {
                                i0.o_2.e(closeError, "dbs", "sld");
                            }
                        }
                    }
                    try {
                        SQLiteDatabase db = this.b;
                        if (db != null) {
                            db.close();
                            this.b = null;
                        }
                    } catch (Throwable closeError) {
                        if (!silent) {
                            i0.o_2.e(closeError, "dbs", "sld");
                        }
                    }
                    return arrayList;
                } catch (Throwable logError) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            if (!silent) {
                                i0.o_2.e(closeError, "dbs", "sld");
                            }
                        }
                    }
                    try {
                        SQLiteDatabase db = this.b;
                        if (db != null) {
                            db.close();
                            this.b = null;
                        }
                    } catch (Throwable closeError) {
                        if (!silent) {
                            i0.o_2.e(closeError, "dbs", "sld");
                        }
                    }
                    throw logError;
                }
            }
        }
    }

    /**
     * Insert with the non-silent flag.
     */
    public <T> void i(T entity) {
        l(entity, false);
    }

    /**
     * Insert-or-update keyed by selection: if the query finds at least one row, every row matching
     * selection gets obj's annotated values, otherwise obj is inserted. The nested calls lock the
     * same schema object again, which Java's reentrant monitors allow, so the check and the write
     * happen under one lock; obj must not be null because its class is read first.
     */
    public void j(Object obj, String selection) {
        synchronized (this.c) {
            List<?> list = t(selection, obj.getClass());
            if (list != null) {
                if (list.size() != 0) {
                    n(selection, obj);
                    return;
                }
            }
            i(obj);
        }
    }

    /**
     * Opens a writable handle, inserts, and closes the handle in finally so it is released even
     * when the insert throws; insert errors are reported through i0.o_2 regardless of silent.
     */
    public <T> void l(T entity, boolean silent) {
        synchronized (this.c) {
            this.b = r(silent);
            if (this.b == null) {
                return;
            }
            try {
                h(this.b, entity);
            } catch (Throwable e) {
                i0.o_2.e(e, "dbs", "itd");
            } finally {
                SQLiteDatabase db = this.b;
                if (db != null) {
                    db.close();
                    this.b = null;
                }
            }
        }
    }

    /**
     * Deletes rows matching the raw selection; as with SQLiteDatabase.delete, a null selection
     * removes every row of the table. Unmapped classes return before any database is opened.
     */
    public <T> void m(String selection, Class<T> cls) {
        synchronized (this.c) {
            String tableName = e(s(cls));
            if (TextUtils.isEmpty(tableName)) {
                return;
            }
            this.b = r(false);
            if (this.b == null) {
                return;
            }
            try {
                this.b.delete(tableName, selection, null);
            } catch (Throwable e) {
                i0.o_2.e(e, "dbs", "dld");
            } finally {
                SQLiteDatabase db = this.b;
                if (db != null) {
                    db.close();
                    this.b = null;
                }
            }
        }
    }

    /**
     * Update with the non-silent flag.
     */
    public <T> void n(String selection, Object obj) {
        o(selection, obj, false);
    }

    /**
     * Writes every annotated field of obj, not only changed ones, to all rows matching selection.
     * The values are built before the database is opened, so a null or unmapped object never opens
     * it, and silent chooses printing over reporting when the update throws.
     */
    public <T> void o(String selection, Object obj, boolean silent) {
        synchronized (this.c) {
            if (obj == null) {
                return;
            }
            cf_2 tableInfo = s(obj.getClass());
            String tableName = e(tableInfo);
            if (TextUtils.isEmpty(tableName)) {
                return;
            }
            ContentValues contentValues = a(obj, tableInfo);
            if (contentValues == null) {
                return;
            }
            this.b = r(silent);
            if (this.b == null) {
                return;
            }
            try {
                this.b.update(tableName, contentValues, selection, null);
            } catch (Throwable e) {
                if (!silent) {
                    i0.o_2.e(e, "dbs", "udd");
                } else {
                    e.printStackTrace();
                }
            } finally {
                SQLiteDatabase db = this.b;
                if (db != null) {
                    db.close();
                    this.b = null;
                }
            }
        }
    }

    /**
     * Non-silent query, used by j to test for existing rows.
     */
    public <T> List<T> t(String selection, Class<T> cls) {
        return g(selection, cls, false);
    }

    private boolean p(Annotation annotation) {
        return annotation != null;
    }
}
