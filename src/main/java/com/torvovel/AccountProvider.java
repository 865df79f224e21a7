package com.torvovel;

/**
 * Content provider over the table described by AccountSchema, one row per record of income or
 * expense.
 */
public class AccountProvider extends TableProvider
{
	public AccountProvider()
	{
		super("AccountDB", AccountSchema.TABLE_NAME, AccountSchema.FILE_NAME, AccountSchema.YEAR,
				AccountSchema.MONTH, AccountSchema.DAY, AccountSchema.HOUR, AccountSchema.MINUTE,
				AccountSchema.CATEGORY, AccountSchema.ITEM, AccountSchema.COST, AccountSchema.CURRENTY,
				AccountSchema.RATE, AccountSchema.VALUE, AccountSchema.FLOW, AccountSchema.MEMO);
	}

	/**
	 * Table and column names, the same as the AccountSchema that the activities declare.
	 */
	public interface AccountSchema
	{
		String TABLE_NAME = "Account01";
		String ID = "_id";
		String FILE_NAME = "File_name";
		String YEAR = "Year";
		String MONTH = "Month";
		String DAY = "Day";
		String HOUR = "Hour";
		String MINUTE = "Minute";
		String CATEGORY = "Category";
		String ITEM = "Item";
		String COST = "Cost";
		String CURRENTY = "Currency";
		String RATE = "Rate";
		String VALUE = "Value";
		String FLOW = "Flow";
		String MEMO = "Memo";
	}
}
