/*
 * Writes a starting set of currencies and income and expense categories for the language name
 * passed in the launching intent under the key TEXT500, then opens AccountBook. onCreate shows the
 * received name, compares it with nine fixed language names and runs the one matching block. That
 * block inserts rate rows through the rate provider URI and category and item rows through the
 * class provider URI, each built as a ContentValues keyed by the nested RateSchema and ClassSchema
 * column names. Items point at their parent category only by repeating the category's display name
 * in Class_2, so each block's item parents must equal a category name inserted in the same block.
 * The back key leaves for setting_start instead.
 */
package com.torvovel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * All of the activity's work happens inside onCreate. Nothing checks whether rows already exist,
 * so every run that reaches a matching language block inserts another full set of currency,
 * category and item rows.
 */
public class setting_start01 extends Activity{
	public int id_this;
	
	/**
	 * Builds the provider URIs, shows the chosen language, then runs at most one of nine
	 * if-blocks. The blocks are separate ifs, not an else-if chain, but the nine compared strings
	 * all differ, so one input can never match two blocks. A name that matches none leaves the
	 * activity open with nothing inserted.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to run before the activity does its own setup.
        super.onCreate(savedInstanceState);
        // The layout must contain TextView02, which is looked up below. Setting the content view
        // first is what makes that lookup return the view.
        setContentView(R.layout.setting_start01);
		
		// The activity's own intent serves only as a holder for parsing each provider URI. Each
		// setData replaces the one before, so after these lines the intent's data is the rate URI,
		// and the account URI set here is never read.
		getIntent().setData(Uri.parse("content://com.torvovel.accountProvider"));
		getIntent().setData(Uri.parse("content://com.torvovel.classProvider"));
		// Class01 has to be read back here, before the next setData replaces the intent's data.
		// Reading getData right after each setData is what lets one intent hold the three URIs in
		// turn.
		Uri Class01=getIntent().getData();
		// After this call the rate URI stays as the intent's data for the rest of the activity's
		// life, since nothing sets it again.
		getIntent().setData(Uri.parse("content://com.torvovel.rateProvider"));
		Uri Rate01=getIntent().getData();
		//////////////////////////////////////////////////////////////////
		TextView txt_this = (TextView) findViewById(R.id.TextView02);
        // getExtras returns null when the activity was started without extras. The conditional
        // then yields null and does not call into a missing Bundle.
        Bundle extras0 = getIntent().getExtras();
        // The CharSequence is turned into a String so the later equals calls compare plain
        // Strings. To write anything, the value has to be exactly one of the nine names tested
        // below, including case, accents and the parentheses in the two Chinese names.
        String str_this = extras0 != null ? extras0
                .getCharSequence("TEXT500").toString() : null;
        // The name is shown as received. If it matches no block, this text is all the screen shows
        // and the activity stays open.
        txt_this.setText(str_this);
        //////////////////////////////////////////////////////////////////
        //英、中（台）、中（简）、日/日本、韩/韩国、法/法国、德/德国、意/意大利、西/西班牙
        //Language
        //English 、中文(繁體)、中文(简体)、日本語、한국어 、Français、Deutsch、Italiano、Español
		//English
        if(str_this.equals("English")){
			//Set currency
			String[][] arrayItem=new String[1][1]; 
			// The chosen language fixes the base currency, USD in this block. Its row stores "1"
			// for Rate_1, Rate_2 and Count, so every other currency's Count is measured against a
			// base of exactly one.
			arrayItem[0][0]="USD";
			// Each insert gets its own ContentValues so rows do not share values. Here Count goes
			// in as the String "1", while the loop below puts a Float. ContentValues keeps
			// whichever Java type it is given.
			ContentValues ContentValues_currency = new ContentValues();
			ContentValues_currency.put(RateSchema.NAME, arrayItem[0][0]);
			ContentValues_currency.put(RateSchema.RATE_1, "1");
			ContentValues_currency.put(RateSchema.RATE_2, "1");
			ContentValues_currency.put(RateSchema.COUNT, "1");
			ContentValues_currency.put(RateSchema.PS, "1");
			// The base row is written before the five other currencies, so it is the first rate
			// row this block inserts.
			getContentResolver().insert(Rate01, ContentValues_currency);
			
        	// Each row holds a currency name, then Rate_1, then Rate_2. The array is four columns
        	// wide, but only indexes 0 to 2 are filled and read, so index 3 stays null and is
        	// never used.
        	String[][] dataList=new String[5][4];
			dataList[0][0]="EUR";
			dataList[0][1]="1";
			// With Rate_1 "1" and Rate_2 "0.7", the loop below derives Count for EUR as 1 / 0.7,
			// which in float arithmetic is about 1.4285715.
			dataList[0][2]="0.7";
			
			dataList[1][0]="JPY";
			dataList[1][1]="1";
			// JPY gets Count 1 / 80 = 0.0125.
			dataList[1][2]="80";
			
			dataList[2][0]="TWD";
			dataList[2][1]="1";
			dataList[2][2]="30";
			
			dataList[3][0]="KRW";
			dataList[3][1]="1";
			// KRW gets Count 1 / 1100, about 0.00090909, the smallest value in this table.
			dataList[3][2]="1100";
			
			dataList[4][0]="CNY";
			dataList[4][1]="1";
			dataList[4][2]="6.5";
			
			// The bound 5 must equal the number of filled rows. A larger bound would reach a null
			// row and pass its null Rate_1 to Float.parseFloat, which throws.
			for(int i = 0; i < 5; i++){
				float cal_c;
				
				// Count is Rate_1 divided by Rate_2 in float arithmetic, for example CNY: 1 / 6.5
				// ≈ 0.15384616. A Rate_2 of "0" would give Infinity rather than an exception,
				// because float division by zero does not throw. A string that is not a number
				// would make parseFloat throw NumberFormatException.
				cal_c=Float.parseFloat(dataList[i][1])/Float.parseFloat(dataList[i][2]);
				
				ContentValues ContentValues_currency_i = new ContentValues();
				ContentValues_currency_i.put(RateSchema.NAME, dataList[i][0]);
				ContentValues_currency_i.put(RateSchema.RATE_1, dataList[i][1]);
				ContentValues_currency_i.put(RateSchema.RATE_2, dataList[i][2]);
				// Rate_1 and Rate_2 keep their original strings and Count holds the computed
				// quotient, so both the inputs and the result are stored in each row.
				ContentValues_currency_i.put(RateSchema.COUNT, cal_c);
				// Ps "2" separates these five rows from the single base row written above with Ps
				// "1".
				ContentValues_currency_i.put(RateSchema.PS, "2");
				getContentResolver().insert(Rate01, ContentValues_currency_i);
				}
        	//Income categories
        	String[] value=new String[3];
			// The three income categories come first, because the income items below name them as
			// parents in Class_2.
			value[0]="Salary";//en
			value[1]="Bonuses";
			value[2]="Other";
			
			for(int i = 0; i < 3; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value[i]);
				// Class_1 "category" together with Class_2 "primary" is how a top-level row is
				// written. Item rows write "item" instead and put their parent's name in Class_2.
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				// Flow "in" marks these as income. The expense categories below reuse the same
				// columns with "out", so Flow is what tells the two sides apart.
				ContentValues_1_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
	        String[][] arrayItem_2=new String[5][2]; 
			// Each pair is an item name, then its parent category name. The parent string must
			// match a Name from the loop above character for character, because that text is the
			// only link. Salary, Bonuses and Other also appear here as items under the category of
			// the same name, so each of those Name strings exists twice, told apart by Class_1.
			arrayItem_2[0][0]="Salary";
			arrayItem_2[0][1]="Salary";
			arrayItem_2[1][0]="overtime";
			// "overtime" is filed under Bonuses, so that income category ends up with two items.
			arrayItem_2[1][1]="Bonuses";
			arrayItem_2[2][0]="Bonuses";
			arrayItem_2[2][1]="Bonuses";
			arrayItem_2[3][0]="Alimony";
			arrayItem_2[3][1]="Other";
			arrayItem_2[4][0]="Other";
			arrayItem_2[4][1]="Other";
			
			// Five iterations for the five pairs. Every row gets Class_1 "item" and Flow "in", and
			// only Name and Class_2 vary.
			for(int i_2 = 0; i_2 < 5; i_2++){
				ContentValues ContentValues_2_i = new ContentValues();
				ContentValues_2_i.put(ClassSchema.NAME, arrayItem_2[i_2][0]);
				ContentValues_2_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_2_i.put(ClassSchema.CLASS_2, arrayItem_2[i_2][1]);
				ContentValues_2_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_2_i);
			}
			/////////////////////////////////////////////////////////////////////////////
			String[] value_category=new String[6];
			// Six expense categories. They are inserted with Flow "out", which is what tells them
			// apart from the income rows in the same table.
			value_category[0]="Housing";//en
			value_category[1]="Food";
			value_category[2]="Transportation";
			value_category[3]="Medical";
			value_category[4]="Appearance";
			value_category[5]="Entertainment";
			
			for(int i = 0; i < 6; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value_category[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
			String[][] value_categoryItem=new String[33][2];
			value_categoryItem[0][0]="Rent";
			// From here, each entry's second column repeats one of the six category names above.
			// Housing covers indexes 0 to 9.
			value_categoryItem[0][1]="Housing";
			
			value_categoryItem[1][0]="Mortgage";
			value_categoryItem[1][1]="Housing";
			
			value_categoryItem[2][0]="Maintenance";
			value_categoryItem[2][1]="Housing";
			
			value_categoryItem[3][0]="Gardening";
			value_categoryItem[3][1]="Housing";
			
			value_categoryItem[4][0]="Cleaning";
			value_categoryItem[4][1]="Housing";
			
			value_categoryItem[5][0]="Electric";
			value_categoryItem[5][1]="Housing";
			
			// "Gas" appears here under Housing and again at index 14 under Transportation. The two
			// rows share Name and differ only in Class_2, so a lookup by name alone would find
			// both.
			value_categoryItem[6][0]="Gas" ;
			value_categoryItem[6][1]="Housing" ;
			
			value_categoryItem[7][0]="Water" ;
			value_categoryItem[7][1]="Housing" ;
			
			value_categoryItem[8][0]="Telephone" ;
			value_categoryItem[8][1]="Housing" ;
			
			value_categoryItem[9][0]="Garage" ;
			value_categoryItem[9][1]="Housing" ;
			
			// Food items occupy indexes 10 to 12. Transportation follows at 13 to 17, Medical at
			// 18 to 20, Appearance at 21 to 24 and Entertainment at 25 to 30.
			value_categoryItem[10][0]="Groceries" ;
			value_categoryItem[10][1]="Food" ;
			
			value_categoryItem[11][0]="Restaurants" ;
			value_categoryItem[11][1]="Food" ;
			
			value_categoryItem[12][0]="Snacks" ;
			value_categoryItem[12][1]="Food" ;
			
			value_categoryItem[13][0]="Car Payment" ;
			value_categoryItem[13][1]="Transportation" ;
			
			value_categoryItem[14][0]="Gas" ;
			value_categoryItem[14][1]="Transportation" ;
			
			value_categoryItem[15][0]="Subway" ;
			value_categoryItem[15][1]="Transportation" ;
			
			value_categoryItem[16][0]="Bus" ;
			value_categoryItem[16][1]="Transportation" ;
			
			value_categoryItem[17][0]="Train" ;
			value_categoryItem[17][1]="Transportation" ;
			
			value_categoryItem[18][0]="Health Insurance" ;
			value_categoryItem[18][1]="Medical" ;
			
			value_categoryItem[19][0]="Regular Prescriptions" ;
			value_categoryItem[19][1]="Medical" ;
			
			value_categoryItem[20][0]="Fitness Programs" ;
			value_categoryItem[20][1]="Medical" ;
			
			value_categoryItem[21][0]="Clothing Purchases" ;
			value_categoryItem[21][1]="Appearance" ;
			
			value_categoryItem[22][0]="Dry Cleaning" ;
			value_categoryItem[22][1]="Appearance" ;
			
			value_categoryItem[23][0]="Hair Care" ;
			value_categoryItem[23][1]="Appearance" ;
			
			value_categoryItem[24][0]="Shoe Repair" ;
			value_categoryItem[24][1]="Appearance" ;
			
			value_categoryItem[25][0]="Movies" ;
			value_categoryItem[25][1]="Entertainment" ;
			
			value_categoryItem[26][0]="Video Rentals" ;
			value_categoryItem[26][1]="Entertainment" ;
			
			value_categoryItem[27][0]="Cable Television" ;
			value_categoryItem[27][1]="Entertainment" ;
			
			value_categoryItem[28][0]="Sports" ;
			value_categoryItem[28][1]="Entertainment" ;
			
			value_categoryItem[29][0]="Theater" ;
			value_categoryItem[29][1]="Entertainment" ;
			
			value_categoryItem[30][0]="Concerts" ;
			value_categoryItem[30][1]="Entertainment" ;
			
			// The bound 31 matches the filled rows. Raising it to the array length of 33 would
			// insert two rows whose Name and Class_2 are null.
			for(int i_3 = 0; i_3 < 31; i_3++){
				ContentValues ContentValues_3_i = new ContentValues();
				ContentValues_3_i.put(ClassSchema.NAME, value_categoryItem[i_3][0]);
				ContentValues_3_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_3_i.put(ClassSchema.CLASS_2, value_categoryItem[i_3][1]);
				ContentValues_3_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_3_i);
			}
			///////////////////////////////////////////////////////////////////////////////////			
        	Intent intent = new Intent();
            // setClass names AccountBook directly, so the intent starts that activity without any
            // intent resolution.
            intent.setClass(this, AccountBook.class);
            this.startActivity(intent);
            // finish removes this activity, so going back from AccountBook does not return here.
            // onCreate still carries on through the remaining if tests after this call, but none
            // of them can match.
            this.finish();
        }
        //中文(繁體)
        if(str_this.equals("中文(繁體)")){
			//Set currency
			String[][] arrayItem=new String[1][1]; 
			// This block uses TWD as its base currency. The five rows below are all given relative
			// to it.
			arrayItem[0][0]="TWD";
			ContentValues ContentValues_currency = new ContentValues();
			ContentValues_currency.put(RateSchema.NAME, arrayItem[0][0]);
			ContentValues_currency.put(RateSchema.RATE_1, "1");
			ContentValues_currency.put(RateSchema.RATE_2, "1");
			ContentValues_currency.put(RateSchema.COUNT, "1");
			ContentValues_currency.put(RateSchema.PS, "1");
			getContentResolver().insert(Rate01, ContentValues_currency);
			
        	String[][] dataList=new String[5][4];
			dataList[0][0]="USD";
			dataList[0][1]="1";
			// USD gets Count 1 / 0.034, about 29.411764. EUR below gets 1 / 0.024, about
			// 41.666668.
			dataList[0][2]="0.034";
			
			dataList[1][0]="EUR";
			dataList[1][1]="1";
			dataList[1][2]="0.024";
			
			dataList[2][0]="JPY";
			dataList[2][1]="1";
			// JPY and KRW have a Rate_2 above 1, which gives a Count below 1: 1 / 2.65 is about
			// 0.3773585 and 1 / 37.3 is about 0.02680965.
			dataList[2][2]="2.65";
			
			dataList[3][0]="KRW";
			dataList[3][1]="1";
			dataList[3][2]="37.3";
			
			dataList[4][0]="CNY";
			dataList[4][1]="1";
			// CNY gets Count 1 / 0.22, about 4.5454545.
			dataList[4][2]="0.22";
			
			for(int i = 0; i < 5; i++){
				float cal_c;
				
				// The derivation is the same as in the English block. Only the rate table above
				// differs between the language blocks.
				cal_c=Float.parseFloat(dataList[i][1])/Float.parseFloat(dataList[i][2]);
				
				ContentValues ContentValues_currency_i = new ContentValues();
				ContentValues_currency_i.put(RateSchema.NAME, dataList[i][0]);
				ContentValues_currency_i.put(RateSchema.RATE_1, dataList[i][1]);
				ContentValues_currency_i.put(RateSchema.RATE_2, dataList[i][2]);
				ContentValues_currency_i.put(RateSchema.COUNT, cal_c);
				ContentValues_currency_i.put(RateSchema.PS, "2");
				getContentResolver().insert(Rate01, ContentValues_currency_i);
				}
			//Income categories
        	String[] value=new String[3];
			// From here, the category names are Traditional Chinese. As in every block, the items
			// below link to them only through exact matching text.
			value[0]="薪資";//zh-TW
			value[1]="獎金";
			value[2]="其他";
			
			for(int i = 0; i < 3; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
  	      String[][] arrayItem_2=new String[5][2]; 
			// The same five-pair layout as the English income items: the first, third and fifth
			// items repeat their own category's name, and the other two hang under the bonus and
			// other categories.
			arrayItem_2[0][0]="薪資";
			arrayItem_2[0][1]="薪資";
			arrayItem_2[1][0]="加班費";
			arrayItem_2[1][1]="獎金";
			arrayItem_2[2][0]="獎金";
			arrayItem_2[2][1]="獎金";
			arrayItem_2[3][0]="瞻養費";
			arrayItem_2[3][1]="其他";
			arrayItem_2[4][0]="其他";
			arrayItem_2[4][1]="其他";
			
			for(int i_2 = 0; i_2 < 5; i_2++){
				ContentValues ContentValues_2_i = new ContentValues();
				ContentValues_2_i.put(ClassSchema.NAME, arrayItem_2[i_2][0]);
				ContentValues_2_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_2_i.put(ClassSchema.CLASS_2, arrayItem_2[i_2][1]);
				ContentValues_2_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_2_i);
			}
			/////////////////////////////////////////////////////////////////////////////
			String[] value_category=new String[6];
			// These six names are the exact Class_2 values used by the 26 expense items below.
			// Changing one here means changing every item that names it.
			value_category[0]="房屋";//zh-TW
			value_category[1]="食品";
			value_category[2]="運輸";
			value_category[3]="醫療";
			value_category[4]="治裝";
			value_category[5]="娛樂";
			
			for(int i = 0; i < 6; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value_category[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
			String[][] value_categoryItem=new String[26][2];
			value_categoryItem[0][0]="租金";
			value_categoryItem[0][1]="房屋";
			
			value_categoryItem[1][0]="房屋分期";
			value_categoryItem[1][1]="房屋";
			
			value_categoryItem[2][0]="維修費";
			value_categoryItem[2][1]="房屋";
			
			value_categoryItem[3][0]="清潔費";
			value_categoryItem[3][1]="房屋";
			
			value_categoryItem[4][0]="管理費";
			value_categoryItem[4][1]="房屋";
			
			value_categoryItem[5][0]="電費";
			value_categoryItem[5][1]="房屋";
			
			value_categoryItem[6][0]="水費" ;
			value_categoryItem[6][1]="房屋" ;
			
			value_categoryItem[7][0]="瓦斯費" ;
			value_categoryItem[7][1]="房屋" ;
			
			value_categoryItem[8][0]="電話費" ;
			value_categoryItem[8][1]="房屋" ;
			
			value_categoryItem[9][0]="車位租金" ;
			value_categoryItem[9][1]="房屋" ;
			
			// This block lists 26 expense items, and the English block lists 31. The blocks are
			// not row-for-row translations, and each language gets its own item count.
			value_categoryItem[10][0]="餐廳" ;
			value_categoryItem[10][1]="食品" ;
			
			value_categoryItem[11][0]="零食" ;
			value_categoryItem[11][1]="食品" ;
			
			value_categoryItem[12][0]="伙食費" ;
			value_categoryItem[12][1]="食品" ;
			
			value_categoryItem[13][0]="汽車分期" ;
			value_categoryItem[13][1]="運輸" ;
			
			value_categoryItem[14][0]="汽油" ;
			value_categoryItem[14][1]="運輸" ;
			
			value_categoryItem[15][0]="捷運" ;
			value_categoryItem[15][1]="運輸" ;
			
			value_categoryItem[16][0]="公車" ;
			value_categoryItem[16][1]="運輸" ;
			
			value_categoryItem[17][0]="火車" ;
			value_categoryItem[17][1]="運輸" ;
			
			value_categoryItem[18][0]="飛機" ;
			value_categoryItem[18][1]="運輸" ;
			
			value_categoryItem[19][0]="診療費" ;
			value_categoryItem[19][1]="醫療" ;
			
			value_categoryItem[20][0]="服飾" ;
			value_categoryItem[20][1]="治裝" ;
			
			value_categoryItem[21][0]="美髮" ;
			value_categoryItem[21][1]="治裝" ;
			
			value_categoryItem[22][0]="美容" ;
			value_categoryItem[22][1]="治裝" ;
			
			value_categoryItem[23][0]="電影" ;
			value_categoryItem[23][1]="娛樂" ;
			
			value_categoryItem[24][0]="旅遊" ;
			value_categoryItem[24][1]="娛樂" ;
			
			value_categoryItem[25][0]="演唱會" ;
			value_categoryItem[25][1]="娛樂" ;
			
			// The bound 26 equals both the number of filled rows and the array length, so every
			// slot is read and none is null.
			for(int i_3 = 0; i_3 < 26; i_3++){
				ContentValues ContentValues_3_i = new ContentValues();
				ContentValues_3_i.put(ClassSchema.NAME, value_categoryItem[i_3][0]);
				ContentValues_3_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_3_i.put(ClassSchema.CLASS_2, value_categoryItem[i_3][1]);
				ContentValues_3_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_3_i);
			}
			///////////////////////////////////////////////////////////////////////////////////  
        	Intent intent = new Intent();
            intent.setClass(this, AccountBook.class);
            this.startActivity(intent);
            // As in the other blocks, the activity finishes right after AccountBook is started,
            // and the rest of onCreate's tests fall through without a match.
            this.finish();
        }
        //中文(简体)
        if(str_this.equals("中文(简体)")){
			//Set currency
			String[][] arrayItem=new String[1][1]; 
			// This block uses CNY as its base currency.
			arrayItem[0][0]="CNY";
			ContentValues ContentValues_currency = new ContentValues();
			ContentValues_currency.put(RateSchema.NAME, arrayItem[0][0]);
			ContentValues_currency.put(RateSchema.RATE_1, "1");
			ContentValues_currency.put(RateSchema.RATE_2, "1");
			ContentValues_currency.put(RateSchema.COUNT, "1");
			ContentValues_currency.put(RateSchema.PS, "1");
			getContentResolver().insert(Rate01, ContentValues_currency);
			
        	String[][] dataList=new String[5][4];
			dataList[0][0]="USD";
			dataList[0][1]="1";
			// USD gets Count 1 / 0.156, about 6.4102564. EUR gets 1 / 0.11, about 9.090909.
			dataList[0][2]="0.156";
			
			dataList[1][0]="EUR";
			dataList[1][1]="1";
			dataList[1][2]="0.11";
			
			dataList[2][0]="JPY";
			dataList[2][1]="1";
			// JPY gets Count 1 / 12, about 0.083333336.
			dataList[2][2]="12";
			
			dataList[3][0]="TWD";
			dataList[3][1]="1";
			dataList[3][2]="4.52";
			
			dataList[4][0]="KRW";
			dataList[4][1]="1";
			// KRW has the largest Rate_2 in this table, 168.93, so its Count is the smallest,
			// about 0.0059196.
			dataList[4][2]="168.93";
			
			for(int i = 0; i < 5; i++){
				float cal_c;
				
				// Same Rate_1 / Rate_2 derivation as in every block. The parse of each string
				// happens here, inside the loop.
				cal_c=Float.parseFloat(dataList[i][1])/Float.parseFloat(dataList[i][2]);
				
				ContentValues ContentValues_currency_i = new ContentValues();
				ContentValues_currency_i.put(RateSchema.NAME, dataList[i][0]);
				ContentValues_currency_i.put(RateSchema.RATE_1, dataList[i][1]);
				ContentValues_currency_i.put(RateSchema.RATE_2, dataList[i][2]);
				ContentValues_currency_i.put(RateSchema.COUNT, cal_c);
				ContentValues_currency_i.put(RateSchema.PS, "2");
				getContentResolver().insert(Rate01, ContentValues_currency_i);
			}
        	//Income categories
			String[] value=new String[3];
			// Simplified Chinese income categories. The item pairs below must repeat these strings
			// exactly.
			value[0]="薪资";//zh-CN
			value[1]="奖金";
			value[2]="其他";
			
			for(int i = 0; i < 3; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
	        String[][] arrayItem_2=new String[5][2]; 
			arrayItem_2[0][0]="薪资";
			arrayItem_2[0][1]="薪资";
			arrayItem_2[1][0]="加班费";
			arrayItem_2[1][1]="奖金";
			arrayItem_2[2][0]="奖金";
			arrayItem_2[2][1]="奖金";
			arrayItem_2[3][0]="瞻养费";
			arrayItem_2[3][1]="其他";
			arrayItem_2[4][0]="其他";
			arrayItem_2[4][1]="其他";
			
			for(int i_2 = 0; i_2 < 5; i_2++){
				ContentValues ContentValues_2_i = new ContentValues();
				ContentValues_2_i.put(ClassSchema.NAME, arrayItem_2[i_2][0]);
				ContentValues_2_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_2_i.put(ClassSchema.CLASS_2, arrayItem_2[i_2][1]);
				ContentValues_2_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_2_i);
			}
			/////////////////////////////////////////////////////////////////////////////
			String[] value_category=new String[6];
			// The expense categories follow the Traditional Chinese block's order and structure,
			// written in simplified characters.
			value_category[0]="房屋";//zh-CN
			value_category[1]="食品";
			value_category[2]="运输";
			value_category[3]="医疗";
			value_category[4]="治装";
			value_category[5]="娱乐";
			
			for(int i = 0; i < 6; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value_category[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
			String[][] value_categoryItem=new String[26][2];
			value_categoryItem[0][0]="租金";
			value_categoryItem[0][1]="房屋";
			
			value_categoryItem[1][0]="房屋分期";
			value_categoryItem[1][1]="房屋";
			
			value_categoryItem[2][0]="维修费";
			value_categoryItem[2][1]="房屋";
			
			value_categoryItem[3][0]="清洁费";
			value_categoryItem[3][1]="房屋";
			
			value_categoryItem[4][0]="管理费";
			value_categoryItem[4][1]="房屋";
			
			value_categoryItem[5][0]="电费";
			value_categoryItem[5][1]="房屋";
			
			value_categoryItem[6][0]="水费" ;
			value_categoryItem[6][1]="房屋" ;
			
			value_categoryItem[7][0]="瓦斯费" ;
			value_categoryItem[7][1]="房屋" ;
			
			value_categoryItem[8][0]="电话费" ;
			value_categoryItem[8][1]="房屋" ;
			
			value_categoryItem[9][0]="车位租金" ;
			value_categoryItem[9][1]="房屋" ;
			
			value_categoryItem[10][0]="餐厅" ;
			value_categoryItem[10][1]="食品" ;
			
			value_categoryItem[11][0]="零食" ;
			value_categoryItem[11][1]="食品" ;
			
			value_categoryItem[12][0]="伙食费" ;
			value_categoryItem[12][1]="食品" ;
			
			value_categoryItem[13][0]="汽车分期" ;
			value_categoryItem[13][1]="运输" ;
			
			value_categoryItem[14][0]="汽油" ;
			value_categoryItem[14][1]="运输" ;
			
			value_categoryItem[15][0]="地铁" ;
			value_categoryItem[15][1]="运输" ;
			
			value_categoryItem[16][0]="公车" ;
			value_categoryItem[16][1]="运输" ;
			
			value_categoryItem[17][0]="火车" ;
			value_categoryItem[17][1]="运输" ;
			
			value_categoryItem[18][0]="飞机" ;
			value_categoryItem[18][1]="运输" ;
			
			value_categoryItem[19][0]="诊疗费" ;
			value_categoryItem[19][1]="医疗" ;
			
			value_categoryItem[20][0]="服饰" ;
			value_categoryItem[20][1]="治装" ;
			
			value_categoryItem[21][0]="美发" ;
			value_categoryItem[21][1]="治装" ;
			
			value_categoryItem[22][0]="美容" ;
			value_categoryItem[22][1]="治装" ;
			
			value_categoryItem[23][0]="电影" ;
			value_categoryItem[23][1]="娱乐" ;
			
			value_categoryItem[24][0]="旅游" ;
			value_categoryItem[24][1]="娱乐" ;
			
			value_categoryItem[25][0]="演唱会" ;
			value_categoryItem[25][1]="娱乐" ;
			
			// The bound 26 matches the array length and the filled rows.
			for(int i_3 = 0; i_3 < 26; i_3++){
				ContentValues ContentValues_3_i = new ContentValues();
				ContentValues_3_i.put(ClassSchema.NAME, value_categoryItem[i_3][0]);
				ContentValues_3_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_3_i.put(ClassSchema.CLASS_2, value_categoryItem[i_3][1]);
				ContentValues_3_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_3_i);
			}
			///////////////////////////////////////////////////////////////////////////////////     
        	Intent intent = new Intent();
            intent.setClass(this, AccountBook.class);
            this.startActivity(intent);
            this.finish();
        }
        //日本語
        if(str_this.equals("日本語")){
			//Set currency
			String[][] arrayItem=new String[1][1]; 
			// This block uses JPY as its base currency.
			arrayItem[0][0]="JPY";
			ContentValues ContentValues_currency = new ContentValues();
			ContentValues_currency.put(RateSchema.NAME, arrayItem[0][0]);
			ContentValues_currency.put(RateSchema.RATE_1, "1");
			ContentValues_currency.put(RateSchema.RATE_2, "1");
			ContentValues_currency.put(RateSchema.COUNT, "1");
			ContentValues_currency.put(RateSchema.PS, "1");
			getContentResolver().insert(Rate01, ContentValues_currency);
			
        	String[][] dataList=new String[5][4];
			dataList[0][0]="USD";
			dataList[0][1]="1";
			// USD gets Count 1 / 0.013, about 76.92308. EUR gets 1 / 0.009, about 111.111115.
			dataList[0][2]="0.013";
			
			dataList[1][0]="EUR";
			dataList[1][1]="1";
			dataList[1][2]="0.009";
			
			dataList[2][0]="TWD";
			dataList[2][1]="1";
			// TWD gets Count 1 / 0.376, about 2.6595745. KRW gets 1 / 14.05, about 0.07117438.
			dataList[2][2]="0.376";
			
			dataList[3][0]="KRW";
			dataList[3][1]="1";
			dataList[3][2]="14.05";
			
			dataList[4][0]="CNY";
			dataList[4][1]="1";
			// CNY gets Count 1 / 0.083, about 12.048193.
			dataList[4][2]="0.083";
			
			for(int i = 0; i < 5; i++){
				float cal_c;
				
				cal_c=Float.parseFloat(dataList[i][1])/Float.parseFloat(dataList[i][2]);
				
				ContentValues ContentValues_currency_i = new ContentValues();
				ContentValues_currency_i.put(RateSchema.NAME, dataList[i][0]);
				ContentValues_currency_i.put(RateSchema.RATE_1, dataList[i][1]);
				ContentValues_currency_i.put(RateSchema.RATE_2, dataList[i][2]);
				ContentValues_currency_i.put(RateSchema.COUNT, cal_c);
				ContentValues_currency_i.put(RateSchema.PS, "2");
				getContentResolver().insert(Rate01, ContentValues_currency_i);
				}
			//Income categories
        	String[] value=new String[3];
			// Japanese income categories. The item rows below point at them by these exact
			// strings.
			value[0]="俸祿";//ja-JP
			value[1]="ボーナス";
			value[2]="他";
			
			for(int i = 0; i < 3; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
	        String[][] arrayItem_2=new String[5][2]; 
			arrayItem_2[0][0]="俸祿";
			arrayItem_2[0][1]="俸祿";
			arrayItem_2[1][0]="残業";
			arrayItem_2[1][1]="ボーナス";
			arrayItem_2[2][0]="ボーナス";
			arrayItem_2[2][1]="ボーナス";
			arrayItem_2[3][0]="扶養手当";
			arrayItem_2[3][1]="他";
			arrayItem_2[4][0]="他";
			arrayItem_2[4][1]="他";
			
			for(int i_2 = 0; i_2 < 5; i_2++){
				ContentValues ContentValues_2_i = new ContentValues();
				ContentValues_2_i.put(ClassSchema.NAME, arrayItem_2[i_2][0]);
				ContentValues_2_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_2_i.put(ClassSchema.CLASS_2, arrayItem_2[i_2][1]);
				ContentValues_2_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_2_i);
			}
			/////////////////////////////////////////////////////////////////////////////
			String[] value_category=new String[6];
			// Each of these six strings is a Class_2 value used by the expense items below. A
			// category renamed here without updating its items would leave those items pointing at
			// a name that no category row has.
			value_category[0]="ハウス";//ja-JP
			value_category[1]="食品";
			value_category[2]="トランスポート";
			value_category[3]="メディカル";
			value_category[4]="ですウェア";
			value_category[5]="エンターテイメント";
			
			for(int i = 0; i < 6; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value_category[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
			String[][] value_categoryItem=new String[26][2];
			value_categoryItem[0][0]="家賃";
			value_categoryItem[0][1]="ハウス";
			
			value_categoryItem[1][0]="ハウスのステージング";
			value_categoryItem[1][1]="ハウス";
			
			value_categoryItem[2][0]="メンテナンス";
			value_categoryItem[2][1]="ハウス";
			
			value_categoryItem[3][0]="清掃料";
			value_categoryItem[3][1]="ハウス";
			
			value_categoryItem[4][0]="管理料金";
			value_categoryItem[4][1]="ハウス";
			
			value_categoryItem[5][0]="電気";
			value_categoryItem[5][1]="ハウス";
			
			value_categoryItem[6][0]="水" ;
			value_categoryItem[6][1]="ハウス" ;
			
			value_categoryItem[7][0]="ガスのコスト" ;
			value_categoryItem[7][1]="ハウス" ;
			
			value_categoryItem[8][0]="電話費" ;
			value_categoryItem[8][1]="ハウス" ;
			
			value_categoryItem[9][0]="電話料金" ;
			value_categoryItem[9][1]="ハウス" ;
			
			value_categoryItem[10][0]="レストランで" ;
			value_categoryItem[10][1]="食品" ;
			
			value_categoryItem[11][0]="スナック" ;
			value_categoryItem[11][1]="食品" ;
			
			value_categoryItem[12][0]="食事" ;
			value_categoryItem[12][1]="食品" ;
			
			value_categoryItem[13][0]="車の分割払い" ;
			value_categoryItem[13][1]="トランスポート" ;
			
			value_categoryItem[14][0]="ガソリン" ;
			value_categoryItem[14][1]="トランスポート" ;
			
			value_categoryItem[15][0]="捷運" ;
			value_categoryItem[15][1]="トランスポート" ;
			
			value_categoryItem[16][0]="バス" ;
			value_categoryItem[16][1]="トランスポート" ;
			
			value_categoryItem[17][0]="電車" ;
			value_categoryItem[17][1]="トランスポート" ;
			
			value_categoryItem[18][0]="航空機" ;
			value_categoryItem[18][1]="トランスポート" ;
			
			value_categoryItem[19][0]="治療費" ;
			value_categoryItem[19][1]="メディカル" ;
			
			value_categoryItem[20][0]="アパレル" ;
			value_categoryItem[20][1]="ですウェア" ;
			
			value_categoryItem[21][0]="ヘア" ;
			value_categoryItem[21][1]="ですウェア" ;
			
			value_categoryItem[22][0]="美容" ;
			value_categoryItem[22][1]="ですウェア" ;
			
			value_categoryItem[23][0]="ムービー" ;
			value_categoryItem[23][1]="エンターテイメント" ;
			
			value_categoryItem[24][0]="旅行" ;
			value_categoryItem[24][1]="エンターテイメント" ;
			
			value_categoryItem[25][0]="コンサート" ;
			value_categoryItem[25][1]="エンターテイメント" ;
			
			// The bound 26 equals the array length, so every expense item in this block is
			// inserted.
			for(int i_3 = 0; i_3 < 26; i_3++){
				ContentValues ContentValues_3_i = new ContentValues();
				ContentValues_3_i.put(ClassSchema.NAME, value_categoryItem[i_3][0]);
				ContentValues_3_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_3_i.put(ClassSchema.CLASS_2, value_categoryItem[i_3][1]);
				ContentValues_3_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_3_i);
			}
			///////////////////////////////////////////////////////////////////////////////////     
        	Intent intent = new Intent();
            intent.setClass(this, AccountBook.class);
            this.startActivity(intent);
            // The activity finishes after starting AccountBook, as in the other blocks.
            this.finish();
        }
        //한국어
        if(str_this.equals("한국어")){
			//Set currency
			String[][] arrayItem=new String[1][1]; 
			// This block uses KRW as its base currency.
			arrayItem[0][0]="KRW";
			ContentValues ContentValues_currency = new ContentValues();
			ContentValues_currency.put(RateSchema.NAME, arrayItem[0][0]);
			ContentValues_currency.put(RateSchema.RATE_1, "1");
			ContentValues_currency.put(RateSchema.RATE_2, "1");
			ContentValues_currency.put(RateSchema.COUNT, "1");
			ContentValues_currency.put(RateSchema.PS, "1");
			getContentResolver().insert(Rate01, ContentValues_currency);
			
        	String[][] dataList=new String[5][4];
			dataList[0][0]="USD";
			// This block puts the larger figure in Rate_1 and "1" in Rate_2, the other way round
			// from the other blocks. Count is still Rate_1 / Rate_2, so USD gets 1080 / 1 = 1080.0
			// rather than a small fraction.
			dataList[0][1]="1080";
			dataList[0][2]="1";
			
			dataList[1][0]="EUR";
			// EUR gets Count 1534 / 1 = 1534.0.
			dataList[1][1]="1534";
			dataList[1][2]="1";
			
			dataList[2][0]="JPY";
			// JPY gets Count 14.07 / 1, which is 14.07 up to float rounding. TWD gets 37.3, and
			// CNY below gets 169.0.
			dataList[2][1]="14.07";
			dataList[2][2]="1";
			
			dataList[3][0]="TWD";
			dataList[3][1]="37.3";
			dataList[3][2]="1";
			
			dataList[4][0]="CNY";
			dataList[4][1]="169";
			dataList[4][2]="1";
			
			for(int i = 0; i < 5; i++){
				float cal_c;
				
				// Dividing by a Rate_2 of "1" leaves Rate_1 unchanged apart from float rounding,
				// so in this block Count repeats Rate_1.
				cal_c=Float.parseFloat(dataList[i][1])/Float.parseFloat(dataList[i][2]);
				
				ContentValues ContentValues_currency_i = new ContentValues();
				ContentValues_currency_i.put(RateSchema.NAME, dataList[i][0]);
				ContentValues_currency_i.put(RateSchema.RATE_1, dataList[i][1]);
				ContentValues_currency_i.put(RateSchema.RATE_2, dataList[i][2]);
				ContentValues_currency_i.put(RateSchema.COUNT, cal_c);
				ContentValues_currency_i.put(RateSchema.PS, "2");
				getContentResolver().insert(Rate01, ContentValues_currency_i);
				}
			//Income categories
        	String[] value=new String[3];
			// Korean income categories. The five item pairs below reference these strings exactly.
			value[0]="봉급";//ko-KR
			value[1]="보너스";
			value[2]="다른";
			
			for(int i = 0; i < 3; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
	        String[][] arrayItem_2=new String[5][2]; 
			arrayItem_2[0][0]="봉급";
			arrayItem_2[0][1]="봉급";
			arrayItem_2[1][0]="초과 근무";
			arrayItem_2[1][1]="보너스";
			arrayItem_2[2][0]="보너스";
			arrayItem_2[2][1]="보너스";
			arrayItem_2[3][0]="별거 수당";
			arrayItem_2[3][1]="다른";
			arrayItem_2[4][0]="다른";
			arrayItem_2[4][1]="다른";
			
			for(int i_2 = 0; i_2 < 5; i_2++){
				ContentValues ContentValues_2_i = new ContentValues();
				ContentValues_2_i.put(ClassSchema.NAME, arrayItem_2[i_2][0]);
				ContentValues_2_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_2_i.put(ClassSchema.CLASS_2, arrayItem_2[i_2][1]);
				ContentValues_2_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_2_i);
			}
			/////////////////////////////////////////////////////////////////////////////
			String[] value_category=new String[6];
			// Six Korean expense categories. The expense items' Class_2 values must repeat them
			// exactly.
			value_category[0]="하우스";//ko-KR
			value_category[1]="음식";
			value_category[2]="수송";
			value_category[3]="의료";
			value_category[4]="에 의해웨어";
			value_category[5]="엔터테인먼트";

			for(int i = 0; i < 6; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value_category[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
			String[][] value_categoryItem=new String[33][2];
			value_categoryItem[0][0]="임대";
			value_categoryItem[0][1]="하우스";
			
			value_categoryItem[1][0]="하우스 스테이징";
			value_categoryItem[1][1]="하우스";
			
			value_categoryItem[2][0]="유지";
			value_categoryItem[2][1]="하우스";
			
			value_categoryItem[3][0]="수수료를 청소";
			value_categoryItem[3][1]="하우스";
			
			value_categoryItem[4][0]="관리 비용";
			value_categoryItem[4][1]="하우스";
			
			value_categoryItem[5][0]="전기";
			value_categoryItem[5][1]="하우스";
			
			value_categoryItem[6][0]="물" ;
			value_categoryItem[6][1]="하우스" ;
			
			value_categoryItem[7][0]="가스 비용" ;
			value_categoryItem[7][1]="하우스" ;
			
			value_categoryItem[8][0]="전화 요금" ;
			value_categoryItem[8][1]="하우스" ;
			
			value_categoryItem[9][0]="주차 공간을 렌트" ;
			value_categoryItem[9][1]="하우스" ;
			
			value_categoryItem[10][0]="레스토랑" ;
			value_categoryItem[10][1]="음식" ;
			
			value_categoryItem[11][0]="간식" ;
			value_categoryItem[11][1]="음식" ;
			
			value_categoryItem[12][0]="식사" ;
			value_categoryItem[12][1]="음식" ;
			
			value_categoryItem[13][0]="자동차 할부" ;
			value_categoryItem[13][1]="수송" ;
			
			value_categoryItem[14][0]="가솔린" ;
			value_categoryItem[14][1]="수송" ;
			
			value_categoryItem[15][0]="MRT" ;
			value_categoryItem[15][1]="수송" ;
			
			value_categoryItem[16][0]="버스" ;
			value_categoryItem[16][1]="수송" ;
			
			value_categoryItem[17][0]="기차" ;
			value_categoryItem[17][1]="수송" ;
			
			value_categoryItem[18][0]="항공기" ;
			value_categoryItem[18][1]="수송" ;
			
			value_categoryItem[19][0]="치료 비용" ;
			value_categoryItem[19][1]="의료" ;
			
			value_categoryItem[20][0]="의복" ;
			value_categoryItem[20][1]="에 의해웨어" ;
			
			value_categoryItem[21][0]="머리" ;
			value_categoryItem[21][1]="에 의해웨어" ;
			
			value_categoryItem[22][0]="아름다움" ;
			value_categoryItem[22][1]="에 의해웨어" ;
			
			value_categoryItem[23][0]="영화" ;
			value_categoryItem[23][1]="엔터테인먼트" ;
			
			value_categoryItem[24][0]="여행" ;
			value_categoryItem[24][1]="엔터테인먼트" ;
			
			value_categoryItem[25][0]="음악회" ;
			value_categoryItem[25][1]="엔터테인먼트" ;
			
			// The bound 26 stops before the seven unused null slots of the 33-slot array.
			for(int i_3 = 0; i_3 < 26; i_3++){
				ContentValues ContentValues_3_i = new ContentValues();
				ContentValues_3_i.put(ClassSchema.NAME, value_categoryItem[i_3][0]);
				ContentValues_3_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_3_i.put(ClassSchema.CLASS_2, value_categoryItem[i_3][1]);
				ContentValues_3_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_3_i);
			}
			///////////////////////////////////////////////////////////////////////////////////     
        	Intent intent = new Intent();
            intent.setClass(this, AccountBook.class);
            this.startActivity(intent);
            // The activity finishes after starting AccountBook.
            this.finish();
        }
        //Français
        if(str_this.equals("Français")){
			//Set currency
			String[][] arrayItem=new String[1][1]; 
			// The French, German, Italian and Spanish blocks all use EUR as the base and carry
			// identical rate rows. A rate edited in one of these four blocks has to be repeated in
			// the other three to keep them equal.
			arrayItem[0][0]="EUR";
			ContentValues ContentValues_currency = new ContentValues();
			ContentValues_currency.put(RateSchema.NAME, arrayItem[0][0]);
			ContentValues_currency.put(RateSchema.RATE_1, "1");
			ContentValues_currency.put(RateSchema.RATE_2, "1");
			ContentValues_currency.put(RateSchema.COUNT, "1");
			ContentValues_currency.put(RateSchema.PS, "1");
			getContentResolver().insert(Rate01, ContentValues_currency);
			
        	String[][] dataList=new String[5][4];
			dataList[0][0]="USD";
			dataList[0][1]="1";
			// USD gets Count 1 / 1.41, about 0.7092199. JPY gets 1 / 109.1, about 0.0091659.
			dataList[0][2]="1.41";
			
			dataList[1][0]="JPY";
			dataList[1][1]="1";
			dataList[1][2]="109.1";
			
			dataList[2][0]="TWD";
			dataList[2][1]="1";
			// TWD gets Count 1 / 41, about 0.024390243. KRW gets 1 / 1534, about 0.00065189, and
			// CNY gets 1 / 9, about 0.11111111.
			dataList[2][2]="41";
			
			dataList[3][0]="KRW";
			dataList[3][1]="1";
			dataList[3][2]="1534";
			
			dataList[4][0]="CNY";
			dataList[4][1]="1";
			dataList[4][2]="9";
			
			for(int i = 0; i < 5; i++){
				float cal_c;
				
				// Same Rate_1 / Rate_2 derivation, giving the quotients listed above for the five
				// non-base rows.
				cal_c=Float.parseFloat(dataList[i][1])/Float.parseFloat(dataList[i][2]);
				
				ContentValues ContentValues_currency_i = new ContentValues();
				ContentValues_currency_i.put(RateSchema.NAME, dataList[i][0]);
				ContentValues_currency_i.put(RateSchema.RATE_1, dataList[i][1]);
				ContentValues_currency_i.put(RateSchema.RATE_2, dataList[i][2]);
				ContentValues_currency_i.put(RateSchema.COUNT, cal_c);
				ContentValues_currency_i.put(RateSchema.PS, "2");
				getContentResolver().insert(Rate01, ContentValues_currency_i);
				}
			//Income categories
        	String[] value=new String[3];
			// French income categories. The items below link to them by these exact strings.
			value[0]="Salaire";//fr-FR
			value[1]="Bonus";
			value[2]="Autres";
			
			for(int i = 0; i < 3; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
	        String[][] arrayItem_2=new String[5][2]; 
			arrayItem_2[0][0]="Salaire";
			arrayItem_2[0][1]="Salaire";
			arrayItem_2[1][0]="Heures supplémentaires";
			arrayItem_2[1][1]="Bonus";
			arrayItem_2[2][0]="Bonus";
			arrayItem_2[2][1]="Bonus";
			arrayItem_2[3][0]="Pension alimentaire";
			arrayItem_2[3][1]="Autres";
			arrayItem_2[4][0]="Autres";
			arrayItem_2[4][1]="Autres";
			
			for(int i_2 = 0; i_2 < 5; i_2++){
				ContentValues ContentValues_2_i = new ContentValues();
				ContentValues_2_i.put(ClassSchema.NAME, arrayItem_2[i_2][0]);
				ContentValues_2_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_2_i.put(ClassSchema.CLASS_2, arrayItem_2[i_2][1]);
				ContentValues_2_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_2_i);
			}
			/////////////////////////////////////////////////////////////////////////////
			String[] value_category=new String[6];
			// French expense categories. Each is the exact Class_2 text of the items that belong
			// to it.
			value_category[0]="Maisons";//fr-FR
			value_category[1]="Alimentation";
			value_category[2]="Transports";
			value_category[3]="Médicale";
			value_category[4]="Ware par";
			value_category[5]="Divertissement";
			
			for(int i = 0; i < 6; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value_category[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
			String[][] value_categoryItem=new String[33][2];
			value_categoryItem[0][0]="Location";
			value_categoryItem[0][1]="Maisons";
			
			value_categoryItem[1][0]="Maison scène";
			value_categoryItem[1][1]="Maisons";
			
			value_categoryItem[2][0]="Entretien";
			value_categoryItem[2][1]="Maisons";
			
			value_categoryItem[3][0]="Frais de nettoyage";
			value_categoryItem[3][1]="Maisons";
			
			value_categoryItem[4][0]="Frais de gestion";
			value_categoryItem[4][1]="Maisons";
			
			value_categoryItem[5][0]="électricité";
			value_categoryItem[5][1]="Maisons";
			
			value_categoryItem[6][0]="Eau" ;
			value_categoryItem[6][1]="Maisons" ;
			
			value_categoryItem[7][0]="Les coûts du gaz" ;
			value_categoryItem[7][1]="Maisons" ;
			
			value_categoryItem[8][0]="Les frais de téléphone" ;
			value_categoryItem[8][1]="Maisons" ;
			
			value_categoryItem[9][0]="Location des places de stationnement" ;
			value_categoryItem[9][1]="Maisons" ;
			
			value_categoryItem[10][0]="Restaurant" ;
			value_categoryItem[10][1]="Alimentation" ;
			
			value_categoryItem[11][0]="Collations" ;
			value_categoryItem[11][1]="Alimentation" ;
			
			value_categoryItem[12][0]="Repas" ;
			value_categoryItem[12][1]="Alimentation" ;
			
			value_categoryItem[13][0]="Versements de voiture" ;
			value_categoryItem[13][1]="Transports" ;
			
			value_categoryItem[14][0]="Essence" ;
			value_categoryItem[14][1]="Transports" ;
			
			value_categoryItem[15][0]="MRT" ;
			value_categoryItem[15][1]="Transports" ;
			
			value_categoryItem[16][0]="Bus" ;
			value_categoryItem[16][1]="Transports" ;
			
			value_categoryItem[17][0]="Former" ;
			value_categoryItem[17][1]="Transports" ;
			
			value_categoryItem[18][0]="Avions" ;
			value_categoryItem[18][1]="Transports" ;
			
			value_categoryItem[19][0]="Les coûts de traitement" ;
			value_categoryItem[19][1]="Médicale" ;
			
			value_categoryItem[20][0]="Vêtements" ;
			value_categoryItem[20][1]="Ware par" ;
			
			value_categoryItem[21][0]="Cheveux" ;
			value_categoryItem[21][1]="Ware par" ;
			
			value_categoryItem[22][0]="Beauté" ;
			value_categoryItem[22][1]="Ware par" ;
			
			value_categoryItem[23][0]="Film" ;
			value_categoryItem[23][1]="Divertissement" ;
			
			value_categoryItem[24][0]="Voyage" ;
			value_categoryItem[24][1]="Divertissement" ;
			
			value_categoryItem[25][0]="Concert" ;
			value_categoryItem[25][1]="Divertissement" ;
			
			// The bound 26 limits the inserts to the filled rows.
			for(int i_3 = 0; i_3 < 26; i_3++){
				ContentValues ContentValues_3_i = new ContentValues();
				ContentValues_3_i.put(ClassSchema.NAME, value_categoryItem[i_3][0]);
				ContentValues_3_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_3_i.put(ClassSchema.CLASS_2, value_categoryItem[i_3][1]);
				ContentValues_3_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_3_i);
			}
			///////////////////////////////////////////////////////////////////////////////////     
        	Intent intent = new Intent();
            intent.setClass(this, AccountBook.class);
            this.startActivity(intent);
            // The activity finishes after starting AccountBook.
            this.finish();
        }
        //Deutsch
        if(str_this.equals("Deutsch")){
			//Set currency
			String[][] arrayItem=new String[1][1]; 
			// Same EUR base row as the French block.
			arrayItem[0][0]="EUR";
			ContentValues ContentValues_currency = new ContentValues();
			ContentValues_currency.put(RateSchema.NAME, arrayItem[0][0]);
			ContentValues_currency.put(RateSchema.RATE_1, "1");
			ContentValues_currency.put(RateSchema.RATE_2, "1");
			ContentValues_currency.put(RateSchema.COUNT, "1");
			ContentValues_currency.put(RateSchema.PS, "1");
			getContentResolver().insert(Rate01, ContentValues_currency);
			
        	String[][] dataList=new String[5][4];
			dataList[0][0]="USD";
			dataList[0][1]="1";
			// The rates repeat the French block exactly, so each Count matches too; for example
			// USD is 1 / 1.41, about 0.7092199.
			dataList[0][2]="1.41";
			
			dataList[1][0]="JPY";
			dataList[1][1]="1";
			dataList[1][2]="109.1";
			
			dataList[2][0]="TWD";
			dataList[2][1]="1";
			dataList[2][2]="41";
			
			dataList[3][0]="KRW";
			dataList[3][1]="1";
			dataList[3][2]="1534";
			
			dataList[4][0]="CNY";
			dataList[4][1]="1";
			dataList[4][2]="9";
			
			for(int i = 0; i < 5; i++){
				float cal_c;
				
				// Same derivation as in the other blocks.
				cal_c=Float.parseFloat(dataList[i][1])/Float.parseFloat(dataList[i][2]);
				
				ContentValues ContentValues_currency_i = new ContentValues();
				ContentValues_currency_i.put(RateSchema.NAME, dataList[i][0]);
				ContentValues_currency_i.put(RateSchema.RATE_1, dataList[i][1]);
				ContentValues_currency_i.put(RateSchema.RATE_2, dataList[i][2]);
				ContentValues_currency_i.put(RateSchema.COUNT, cal_c);
				ContentValues_currency_i.put(RateSchema.PS, "2");
				getContentResolver().insert(Rate01, ContentValues_currency_i);
				}
			//Income categories
        	String[] value=new String[3];
			// German income categories. "Bonus" is both a category and an item name below, told
			// apart by Class_1.
			value[0]="Gehalt";//de-DE
			value[1]="Bonus";
			value[2]="Andere";
			
			for(int i = 0; i < 3; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
	        String[][] arrayItem_2=new String[5][2]; 
			arrayItem_2[0][0]="Gehalt";
			arrayItem_2[0][1]="Gehalt";
			arrayItem_2[1][0]="Überstunden";
			arrayItem_2[1][1]="Bonus";
			arrayItem_2[2][0]="Bonus";
			arrayItem_2[2][1]="Bonus";
			arrayItem_2[3][0]="Alimente";
			arrayItem_2[3][1]="Andere";
			arrayItem_2[4][0]="Andere";
			arrayItem_2[4][1]="Andere";
			
			for(int i_2 = 0; i_2 < 5; i_2++){
				ContentValues ContentValues_2_i = new ContentValues();
				ContentValues_2_i.put(ClassSchema.NAME, arrayItem_2[i_2][0]);
				ContentValues_2_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_2_i.put(ClassSchema.CLASS_2, arrayItem_2[i_2][1]);
				ContentValues_2_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_2_i);
			}
			/////////////////////////////////////////////////////////////////////////////
			String[] value_category=new String[6];
			// German expense categories. The items below name them exactly in Class_2.
			value_category[0]="Häuser";//de-DE
			value_category[1]="Lebensmittel";
			value_category[2]="Transport";
			value_category[3]="Medizinisch";
			value_category[4]="Ware durch";
			value_category[5]="Entertainment";
			
			for(int i = 0; i < 6; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value_category[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
			String[][] value_categoryItem=new String[33][2];
			value_categoryItem[0][0]="Mieten";
			value_categoryItem[0][1]="Häuser";
			
			value_categoryItem[1][0]="Haus Inszenierung";
			value_categoryItem[1][1]="Häuser";
			
			value_categoryItem[2][0]="Wartung";
			value_categoryItem[2][1]="Häuser";
			
			value_categoryItem[3][0]="Endreinigung";
			value_categoryItem[3][1]="Häuser";
			
			value_categoryItem[4][0]="Verwaltungsgebühr";
			value_categoryItem[4][1]="Häuser";
			
			value_categoryItem[5][0]="Strom";
			value_categoryItem[5][1]="Häuser";
			
			value_categoryItem[6][0]="Wasser" ;
			value_categoryItem[6][1]="Häuser" ;
			
			value_categoryItem[7][0]="Gas kostet" ;
			value_categoryItem[7][1]="Häuser" ;
			
			value_categoryItem[8][0]="Telefongebühren" ;
			value_categoryItem[8][1]="Häuser" ;
			
			value_categoryItem[9][0]="Rent Parkplätze" ;
			value_categoryItem[9][1]="Häuser" ;
			
			value_categoryItem[10][0]="Restaurant" ;
			value_categoryItem[10][1]="Lebensmittel" ;
			
			value_categoryItem[11][0]="Snacks" ;
			value_categoryItem[11][1]="Lebensmittel" ;
			
			value_categoryItem[12][0]="Küche" ;
			value_categoryItem[12][1]="Lebensmittel" ;
			
			value_categoryItem[13][0]="Car Raten" ;
			value_categoryItem[13][1]="Transport" ;
			
			value_categoryItem[14][0]="Benzin" ;
			value_categoryItem[14][1]="Transport" ;
			
			value_categoryItem[15][0]="MRT" ;
			value_categoryItem[15][1]="Transport" ;
			
			value_categoryItem[16][0]="Bus" ;
			value_categoryItem[16][1]="Transport" ;
			
			value_categoryItem[17][0]="Zug" ;
			value_categoryItem[17][1]="Transport" ;
			
			value_categoryItem[18][0]="Flugzeug" ;
			value_categoryItem[18][1]="Transport" ;
			
			value_categoryItem[19][0]="Die Behandlungskosten" ;
			value_categoryItem[19][1]="Medizinisch" ;
			
			value_categoryItem[20][0]="Bekleidung" ;
			value_categoryItem[20][1]="Ware durch" ;
			
			value_categoryItem[21][0]="Haar" ;
			value_categoryItem[21][1]="Ware durch" ;
			
			value_categoryItem[22][0]="Schönheit" ;
			value_categoryItem[22][1]="Ware durch" ;
			
			value_categoryItem[23][0]="Film" ;
			value_categoryItem[23][1]="Entertainment" ;
			
			value_categoryItem[24][0]="Reise" ;
			value_categoryItem[24][1]="Entertainment" ;
			
			value_categoryItem[25][0]="Konzert" ;
			value_categoryItem[25][1]="Entertainment" ;
			
			// The bound 26 limits the inserts to the filled rows.
			for(int i_3 = 0; i_3 < 26; i_3++){
				ContentValues ContentValues_3_i = new ContentValues();
				ContentValues_3_i.put(ClassSchema.NAME, value_categoryItem[i_3][0]);
				ContentValues_3_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_3_i.put(ClassSchema.CLASS_2, value_categoryItem[i_3][1]);
				ContentValues_3_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_3_i);
			}
			///////////////////////////////////////////////////////////////////////////////////     
        	Intent intent = new Intent();
            intent.setClass(this, AccountBook.class);
            this.startActivity(intent);
            // The activity finishes after starting AccountBook.
            this.finish();
        }
        //Italiano
        if(str_this.equals("Italiano")){
			//Set currency
			String[][] arrayItem=new String[1][1]; 
			// Same EUR base row as the French and German blocks.
			arrayItem[0][0]="EUR";
			ContentValues ContentValues_currency = new ContentValues();
			ContentValues_currency.put(RateSchema.NAME, arrayItem[0][0]);
			ContentValues_currency.put(RateSchema.RATE_1, "1");
			ContentValues_currency.put(RateSchema.RATE_2, "1");
			ContentValues_currency.put(RateSchema.COUNT, "1");
			ContentValues_currency.put(RateSchema.PS, "1");
			getContentResolver().insert(Rate01, ContentValues_currency);
			
        	String[][] dataList=new String[5][4];
			dataList[0][0]="USD";
			dataList[0][1]="1";
			// The same rate table as the other euro blocks. USD Count is about 0.7092199, and KRW
			// is about 0.00065189.
			dataList[0][2]="1.41";
			
			dataList[1][0]="JPY";
			dataList[1][1]="1";
			dataList[1][2]="109.1";
			
			dataList[2][0]="TWD";
			dataList[2][1]="1";
			dataList[2][2]="41";
			
			dataList[3][0]="KRW";
			dataList[3][1]="1";
			dataList[3][2]="1534";
			
			dataList[4][0]="CNY";
			dataList[4][1]="1";
			dataList[4][2]="9";
			
			for(int i = 0; i < 5; i++){
				float cal_c;
				
				// Same Rate_1 / Rate_2 derivation.
				cal_c=Float.parseFloat(dataList[i][1])/Float.parseFloat(dataList[i][2]);
				
				ContentValues ContentValues_currency_i = new ContentValues();
				ContentValues_currency_i.put(RateSchema.NAME, dataList[i][0]);
				ContentValues_currency_i.put(RateSchema.RATE_1, dataList[i][1]);
				ContentValues_currency_i.put(RateSchema.RATE_2, dataList[i][2]);
				ContentValues_currency_i.put(RateSchema.COUNT, cal_c);
				ContentValues_currency_i.put(RateSchema.PS, "2");
				getContentResolver().insert(Rate01, ContentValues_currency_i);
				}
			//Income categories
        	String[] value=new String[3];
			// Italian income categories, referenced by exact text in the item pairs below.
			value[0]="Stipendio";//it-IT
			value[1]="Indennità";
			value[2]="Altro";
			
			for(int i = 0; i < 3; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
  	      String[][] arrayItem_2=new String[5][2]; 
			arrayItem_2[0][0]="Stipendio";
			arrayItem_2[0][1]="Stipendio";
			arrayItem_2[1][0]="Straordinario";
			arrayItem_2[1][1]="Indennità";
			arrayItem_2[2][0]="Indennità";
			arrayItem_2[2][1]="Indennità";
			arrayItem_2[3][0]="Alimenti";
			arrayItem_2[3][1]="Altro";
			arrayItem_2[4][0]="Altro";
			arrayItem_2[4][1]="Altro";
			
			for(int i_2 = 0; i_2 < 5; i_2++){
				ContentValues ContentValues_2_i = new ContentValues();
				ContentValues_2_i.put(ClassSchema.NAME, arrayItem_2[i_2][0]);
				ContentValues_2_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_2_i.put(ClassSchema.CLASS_2, arrayItem_2[i_2][1]);
				ContentValues_2_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_2_i);
			}
			/////////////////////////////////////////////////////////////////////////////
			String[] value_category=new String[6];
			// Italian expense categories. The items' Class_2 values repeat these strings.
			value_category[0]="Case";//it-IT
			value_category[1]="Cibo";
			value_category[2]="Trasporto";
			value_category[3]="Medico";
			value_category[4]="Ware da";
			value_category[5]="Divertimento";
			
			for(int i = 0; i < 6; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value_category[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
			String[][] value_categoryItem=new String[33][2];
			value_categoryItem[0][0]="Affitto";
			value_categoryItem[0][1]="Case";
			
			value_categoryItem[1][0]="Casa messa in scena";
			value_categoryItem[1][1]="Case";
			
			value_categoryItem[2][0]="Manutenzione";
			value_categoryItem[2][1]="Case";
			
			value_categoryItem[3][0]="Tassa di pulizia";
			value_categoryItem[3][1]="Case";
			
			value_categoryItem[4][0]="Commissione di gestione";
			value_categoryItem[4][1]="Case";
			
			value_categoryItem[5][0]="Elettricità";
			value_categoryItem[5][1]="Case";
			
			value_categoryItem[6][0]="Acqua" ;
			value_categoryItem[6][1]="Case" ;
			
			value_categoryItem[7][0]="Gas costi" ;
			value_categoryItem[7][1]="Case" ;
			
			value_categoryItem[8][0]="Spese telefoniche" ;
			value_categoryItem[8][1]="Case" ;
			
			value_categoryItem[9][0]="Affitto posti auto" ;
			value_categoryItem[9][1]="Case" ;
			
			value_categoryItem[10][0]="Ristorante" ;
			value_categoryItem[10][1]="Cibo" ;
			
			value_categoryItem[11][0]="Spuntini" ;
			value_categoryItem[11][1]="Cibo" ;
			
			value_categoryItem[12][0]="Pasti" ;
			value_categoryItem[12][1]="Cibo" ;
			
			value_categoryItem[13][0]="Auto rate" ;
			value_categoryItem[13][1]="Trasporto" ;
			
			value_categoryItem[14][0]="Benzina" ;
			value_categoryItem[14][1]="Trasporto" ;
			
			value_categoryItem[15][0]="MRT" ;
			value_categoryItem[15][1]="Trasporto" ;
			
			value_categoryItem[16][0]="Autobus" ;
			value_categoryItem[16][1]="Trasporto" ;
			
			value_categoryItem[17][0]="Treno" ;
			value_categoryItem[17][1]="Trasporto" ;
			
			value_categoryItem[18][0]="Aereo" ;
			value_categoryItem[18][1]="Trasporto" ;
			
			value_categoryItem[19][0]="I costi delle cure" ;
			value_categoryItem[19][1]="Medico" ;
			
			value_categoryItem[20][0]="Abbigliamento" ;
			value_categoryItem[20][1]="Ware da" ;
			
			value_categoryItem[21][0]="Capelli" ;
			value_categoryItem[21][1]="Ware da" ;
			
			value_categoryItem[22][0]="Bellezza" ;
			value_categoryItem[22][1]="Ware da" ;
			
			value_categoryItem[23][0]="Film" ;
			value_categoryItem[23][1]="Divertimento" ;
			
			value_categoryItem[24][0]="Viaggio" ;
			value_categoryItem[24][1]="Divertimento" ;
			
			value_categoryItem[25][0]="Concerto" ;
			value_categoryItem[25][1]="Divertimento" ;
			
			// The bound 26 limits the inserts to the filled rows.
			for(int i_3 = 0; i_3 < 26; i_3++){
				ContentValues ContentValues_3_i = new ContentValues();
				ContentValues_3_i.put(ClassSchema.NAME, value_categoryItem[i_3][0]);
				ContentValues_3_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_3_i.put(ClassSchema.CLASS_2, value_categoryItem[i_3][1]);
				ContentValues_3_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_3_i);
			}
			///////////////////////////////////////////////////////////////////////////////////     
        	Intent intent = new Intent();
            intent.setClass(this, AccountBook.class);
            this.startActivity(intent);
            // The activity finishes after starting AccountBook.
            this.finish();
        }
        //Español
        if(str_this.equals("Español")){
			//Set currency
			String[][] arrayItem=new String[1][1]; 
			// Same EUR base row as the other three euro blocks.
			arrayItem[0][0]="EUR";
			ContentValues ContentValues_currency = new ContentValues();
			ContentValues_currency.put(RateSchema.NAME, arrayItem[0][0]);
			ContentValues_currency.put(RateSchema.RATE_1, "1");
			ContentValues_currency.put(RateSchema.RATE_2, "1");
			ContentValues_currency.put(RateSchema.COUNT, "1");
			ContentValues_currency.put(RateSchema.PS, "1");
			getContentResolver().insert(Rate01, ContentValues_currency);
			
        	String[][] dataList=new String[5][4];
			dataList[0][0]="USD";
			dataList[0][1]="1";
			// Identical rates to the other euro blocks, so USD gets Count 1 / 1.41, about
			// 0.7092199.
			dataList[0][2]="1.41";
			
			dataList[1][0]="JPY";
			dataList[1][1]="1";
			dataList[1][2]="109.1";
			
			dataList[2][0]="TWD";
			dataList[2][1]="1";
			dataList[2][2]="41";
			
			dataList[3][0]="KRW";
			dataList[3][1]="1";
			dataList[3][2]="1534";
			
			dataList[4][0]="CNY";
			dataList[4][1]="1";
			dataList[4][2]="9";
			
			for(int i = 0; i < 5; i++){
				float cal_c;
				
				// Same Rate_1 / Rate_2 derivation.
				cal_c=Float.parseFloat(dataList[i][1])/Float.parseFloat(dataList[i][2]);
				
				ContentValues ContentValues_currency_i = new ContentValues();
				ContentValues_currency_i.put(RateSchema.NAME, dataList[i][0]);
				ContentValues_currency_i.put(RateSchema.RATE_1, dataList[i][1]);
				ContentValues_currency_i.put(RateSchema.RATE_2, dataList[i][2]);
				ContentValues_currency_i.put(RateSchema.COUNT, cal_c);
				ContentValues_currency_i.put(RateSchema.PS, "2");
				getContentResolver().insert(Rate01, ContentValues_currency_i);
				}
			//Income categories
        	String[] value=new String[3];
			// Spanish income categories, referenced by exact text below.
			value[0]="Salario";//es-ES
			value[1]="Prima";
			value[2]="Otro";
			
			for(int i = 0; i < 3; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
  	      String[][] arrayItem_2=new String[5][2]; 
			arrayItem_2[0][0]="Salario";
			arrayItem_2[0][1]="Salario";
			arrayItem_2[1][0]="Horas extraordinarias";
			arrayItem_2[1][1]="Prima";
			arrayItem_2[2][0]="Prima";
			arrayItem_2[2][1]="Prima";
			arrayItem_2[3][0]="Pensión alimenticia";
			arrayItem_2[3][1]="Otro";
			arrayItem_2[4][0]="Otro";
			arrayItem_2[4][1]="Otro";
			
			for(int i_2 = 0; i_2 < 5; i_2++){
				ContentValues ContentValues_2_i = new ContentValues();
				ContentValues_2_i.put(ClassSchema.NAME, arrayItem_2[i_2][0]);
				ContentValues_2_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_2_i.put(ClassSchema.CLASS_2, arrayItem_2[i_2][1]);
				ContentValues_2_i.put(ClassSchema.FLOW, "in");
				getContentResolver().insert(Class01, ContentValues_2_i);
			}
			/////////////////////////////////////////////////////////////////////////////
			String[] value_category=new String[6];
			// Spanish expense categories. Each one is the Class_2 text of its items.
			value_category[0]="Casas";//es-ES
			value_category[1]="Comida";
			value_category[2]="Transporte";
			value_category[3]="Médico";
			value_category[4]="Ware por";
			value_category[5]="Entretenimiento";
			
			for(int i = 0; i < 6; i++){
				ContentValues ContentValues_1_i = new ContentValues();
				ContentValues_1_i.put(ClassSchema.NAME, value_category[i]);
				ContentValues_1_i.put(ClassSchema.CLASS_1, "category");
				ContentValues_1_i.put(ClassSchema.CLASS_2, "primary");
				ContentValues_1_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_1_i);
				}
			/////////////////////////////////////////////////////////////////////////////
			String[][] value_categoryItem=new String[33][2];
			value_categoryItem[0][0]="Alquilar";
			value_categoryItem[0][1]="Casas";
			
			value_categoryItem[1][0]="Casa puesta en escena";
			value_categoryItem[1][1]="Casas";
			
			value_categoryItem[2][0]="Mantenimiento";
			value_categoryItem[2][1]="Casas";
			
			value_categoryItem[3][0]="Tarifa de limpieza";
			value_categoryItem[3][1]="Casas";
			
			value_categoryItem[4][0]="Comisión de Gestión";
			value_categoryItem[4][1]="Casas";
			
			value_categoryItem[5][0]="Electricidad";
			value_categoryItem[5][1]="Casas";
			
			value_categoryItem[6][0]="Agua" ;
			value_categoryItem[6][1]="Casas" ;
			
			// "Gas" appears here under Casas and again at index 14 under Transporte. The two rows
			// share a Name and are told apart only by Class_2.
			value_categoryItem[7][0]="Gas" ;
			value_categoryItem[7][1]="Casas" ;
			
			value_categoryItem[8][0]="Las tarifas telefónicas" ;
			value_categoryItem[8][1]="Casas" ;
			
			value_categoryItem[9][0]="Alquiler plazas de aparcamiento" ;
			value_categoryItem[9][1]="Casas" ;
			
			value_categoryItem[10][0]="Restaurante" ;
			value_categoryItem[10][1]="Comida" ;
			
			value_categoryItem[11][0]="Snacks" ;
			value_categoryItem[11][1]="Comida" ;
			
			value_categoryItem[12][0]="Las comidas" ;
			value_categoryItem[12][1]="Comida" ;
			
			value_categoryItem[13][0]="Cuotas de coches" ;
			value_categoryItem[13][1]="Transporte" ;
			
			value_categoryItem[14][0]="Gas" ;
			value_categoryItem[14][1]="Transporte" ;
			
			value_categoryItem[15][0]="MRT" ;
			value_categoryItem[15][1]="Transporte" ;
			
			value_categoryItem[16][0]="Autobús" ;
			value_categoryItem[16][1]="Transporte" ;
			
			value_categoryItem[17][0]="Tren" ;
			value_categoryItem[17][1]="Transporte" ;
			
			value_categoryItem[18][0]="Avión" ;
			value_categoryItem[18][1]="Transporte" ;
			
			value_categoryItem[19][0]="Los costos del tratamiento" ;
			value_categoryItem[19][1]="Médico" ;
			
			value_categoryItem[20][0]="Vestir" ;
			value_categoryItem[20][1]="Ware por" ;
			
			value_categoryItem[21][0]="Cabello" ;
			value_categoryItem[21][1]="Ware por" ;
			
			value_categoryItem[22][0]="Belleza" ;
			value_categoryItem[22][1]="Ware por" ;
			
			value_categoryItem[23][0]="Película" ;
			value_categoryItem[23][1]="Entretenimiento" ;
			
			value_categoryItem[24][0]="Viaje" ;
			value_categoryItem[24][1]="Entretenimiento" ;
			
			value_categoryItem[25][0]="Concierto" ;
			value_categoryItem[25][1]="Entretenimiento" ;
			
			// The bound 26 limits the inserts to the filled rows.
			for(int i_3 = 0; i_3 < 26; i_3++){
				ContentValues ContentValues_3_i = new ContentValues();
				ContentValues_3_i.put(ClassSchema.NAME, value_categoryItem[i_3][0]);
				ContentValues_3_i.put(ClassSchema.CLASS_1, "item");
				ContentValues_3_i.put(ClassSchema.CLASS_2, value_categoryItem[i_3][1]);
				ContentValues_3_i.put(ClassSchema.FLOW, "out");
				getContentResolver().insert(Class01, ContentValues_3_i);
			}
			///////////////////////////////////////////////////////////////////////////////////     
        	Intent intent = new Intent();
            intent.setClass(this, AccountBook.class);
            this.startActivity(intent);
            // This is the last block. When none of the nine names matched, control reaches the end
            // of onCreate with nothing inserted and no navigation.
            this.finish();
        }	
    }
	
	//Back key returns to setting_start
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // Only the back key is handled here. Any other key code skips the switch and reaches the
        // default handling.
        switch (keyCode) { 
        case KeyEvent.KEYCODE_BACK: {
        	// Back starts setting_start explicitly and finishes this activity. The user is moved
        	// forward to a new setting_start rather than returned by popping the back stack.
        	Intent intent = new Intent();
        	intent.setClass(this, setting_start.class);
        	this.startActivity(intent);
        	this.finish();
        	
            // Returning true consumes the event, so the default back handling in super.onKeyDown
            // does not run as well.
            return true; 
    		} 
        } 
        // Every key other than back falls through to the default Activity handling, which decides
        // the return value.
        return super.onKeyDown(keyCode, event); 
    }
    
    
    /**
     * Column definitions for the ACCOUNT table. 
     * 1. Category 2. Item 3. Cost 4. Currency 5. Rate 6. Memo 7. Flow 8. File_name 
     * 9. Year 10. Month 11. Day 12. Hour 13. Minute
     */
    public interface AccountSchema{
    	/**
    	 * Fields in an interface are implicitly public static final, so these are compile-time
    	 * String constants. Other classes can use them as table and column names without creating
    	 * any instance.
    	 */
    	String TABLE_NAME = "Account01";
		/**
		 * _id is the row id column name that Android's CursorAdapter requires in any cursor it
		 * displays.
		 */
		String ID = "_id";
		
		String CATEGORY ="Category";
		String ITEM = "Item";
		String COST = "Cost";
		String CURRENTY = "Currency";
		String RATE = "Rate";
		String MEMO = "Memo";

		String FLOW = "Flow";//in or out
		String FILE_NAME = "File_name";

		/**
		 * The date and time of an entry are kept as five separate columns rather than one combined
		 * value.
		 */
		String YEAR = "Year";
		String MONTH = "Month";
		String DAY = "Day";
		String HOUR = "Hour";
		String MINUTE = "Minute";
    }
	
	/**
     * Column definitions for the CLASS table. 
     * 1. Name 2. Class_1 3. Class_2 4.Flow(in/out)
     */
    public interface ClassSchema{
    	/**
    	 * One table holds both levels of the category tree. onCreate writes categories and items
    	 * alike through these columns and tells them apart only by Class_1.
    	 */
    	String TABLE_NAME = "Class01";
		String ID = "_id";
		
		/**
		 * Name doubles as the key items use: an item stores its parent's Name in Class_2. Renaming
		 * a category row without updating those items breaks the link.
		 */
		String NAME ="Name";
		String CLASS_1 = "Class_1";//item or category
		String CLASS_2 = "Class_2";//primary, or the category an item belongs to
		String FLOW = "Flow";//in or out
    }
    
    /**
     * Column definitions for the RATE table. 
     * 1. Name 2. Rate_1 3. Rate_2 4. Count 5. PS
     */
    public interface RateSchema{
    	/**
    	 * As filled by onCreate, Name holds a currency code, Rate_1 and Rate_2 the two figures as
    	 * strings, and Count their quotient Rate_1 / Rate_2.
    	 */
    	String TABLE_NAME = "Rate01";
		String ID = "_id";
		
		String NAME ="Name";
		String RATE_1 = "Rate_1";
		String RATE_2 = "Rate_2";
		/**
		 * The column's actual name is the string given here. Code reading Count should use
		 * RateSchema.COUNT so it uses the same text the inserts above used.
		 */
		String COUNT = "Conut";
		String PS = "Ps";//"1" for the base currency, "2" for the others
    }
}
