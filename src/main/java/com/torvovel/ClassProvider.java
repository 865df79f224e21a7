package com.torvovel;

/**
 * Content provider over the table described by ClassSchema, one row per category or item.
 */
public class ClassProvider extends TableProvider
{
	public ClassProvider()
	{
		super("ClassDB", ClassSchema.TABLE_NAME, ClassSchema.NAME, ClassSchema.CLASS_1,
				ClassSchema.CLASS_2, ClassSchema.FLOW);
	}

	/**
	 * Table and column names, the same as the ClassSchema that the activities declare. Category
	 * rows and item rows share the table and are told apart by CLASS_1.
	 */
	public interface ClassSchema
	{
		String TABLE_NAME = "Class01";
		String ID = "_id";
		String NAME = "Name";
		String CLASS_1 = "Class_1";
		String CLASS_2 = "Class_2";
		String FLOW = "Flow";
	}
}
