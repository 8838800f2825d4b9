/*
 * Serves as the single gateway to the SQLite "dictionary" table: it creates or rebuilds the table,
 * bulk-loads parsed rows, updates or deletes rows by word, and reads rows filtered by the
 * favourite levels switched on in SharedPrefManager. One instance from getInstance is shared, and
 * the writable database it opens in its constructor is kept in a field for all later writes.
 * Queries store their cursor in a shared field and close it before returning, so close() only has
 * to catch one left open. When a filtered read finds nothing, a single placeholder row is returned
 * instead of an empty list, so callers always get at least one item.
 */
package com.obveza.svocabulary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Singleton helper that opens one writable database in its constructor and keeps it in a field.
 * The cursor field holds only the most recent query's cursor, closed once it has been read.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	
    static final String DATABASE_NAME = "dictionary";
    static final String TABLE_NAME = "dictionary";
    /**
     * Shared instance handed out by getInstance; created on first call and reused afterwards.
     */
    private static DatabaseHelper databaseHelper;
    SQLiteDatabase database=null;
    /**
     * Holds only the cursor of the latest query, so a second query replaces the reference to the
     * first.
     */
    Cursor cursor=null;
    Context context;
	
	static final String ID = "id";
	static final String WORD = "word";
	static final String PARTSOFSPEECH = "partsofspeech";
	static final String DEFINITION_BN = "definition_bn";
	static final String EXAMPLES = "examples";
	static final String SYNONYMS = "synonyms";
	static final String ANTONYMS = "antonyms";
	static final String FAVOURITE = "favourite";	
	
	static final String CREATE_TABLE="CREATE TABLE "+ TABLE_NAME +" ( " +					
									ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
									WORD+" TEXT, "+
									PARTSOFSPEECH+" TEXT, "+
									DEFINITION_BN+" TEXT, "+
									EXAMPLES+" TEXT, "+
									SYNONYMS+" TEXT, "+
									ANTONYMS+" TEXT, "+
									FAVOURITE+" INTEGER "+")";
	
	static final String UPDATE_QUERY  = "DROP TABLE "+TABLE_NAME;
	
	public DatabaseHelper(Context context) {
		// Schema version 2: an existing version-1 database goes through onUpgrade and is rebuilt.
		super(context, DATABASE_NAME, null, 2);
		this.context = context;
		// Opening the writable database here runs onCreate or onUpgrade at construction, before
		// any read or write method is called.
		if(database==null)
			database = this.getWritableDatabase();
	}
	
    /**
     * Builds the helper from the application context rather than the passed one, so the shared
     * instance does not keep a reference to the caller's context.
     */
    public static DatabaseHelper getInstance (Context context) {
        if (databaseHelper == null) {
        	databaseHelper = new DatabaseHelper(context.getApplicationContext ());
        }
        return databaseHelper;
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
		
		// Only an old version of 1 does any work: the table is dropped and recreated empty, and
		// the SharedPrefManager flag setInitializeDb is set to false and saved; versions 2 to 5
		// leave the data as it is.
		switch(oldVersion) {
			  case 1:
				  db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);				  
				  onCreate(db);				  
				  SharedPrefManager.setInitializeDb(false);
				  SharedPrefManager.StoreToPref();
				  Log.d("VOCABULARY", " database old version: "+oldVersion);
				  break;
			  case 2:
				  break;
			  case 3:
				  break;
			  case 4:
				  break;
			  case 5:
				  break;
			 
		 } 		
	}
	
	public long insertData(Vocabulary vocabulary){
				
		ContentValues values = new ContentValues();
		values.put(WORD, vocabulary.word);
		values.put(PARTSOFSPEECH, vocabulary.partsofspeech);
		values.put(DEFINITION_BN, vocabulary.definition_bn);
		values.put(EXAMPLES, vocabulary.examples);		
		values.put(SYNONYMS, vocabulary.synonyms);
		values.put(ANTONYMS, vocabulary.antonyms);		
		values.put(FAVOURITE, vocabulary.favourite);	
		// The id column is never set here, so SQLite assigns the next AUTOINCREMENT value; the
		// returned long is that row id, or -1 if the insert failed.
		return  database.insert(TABLE_NAME, null, values);
	}
	
	public long updateData(Vocabulary vocabulary){
				
		ContentValues values = new ContentValues();
		
		values.put(WORD, vocabulary.word);
		values.put(PARTSOFSPEECH, vocabulary.partsofspeech);
		values.put(DEFINITION_BN, vocabulary.definition_bn);
		values.put(EXAMPLES, vocabulary.examples);		
		values.put(SYNONYMS, vocabulary.synonyms);
		values.put(ANTONYMS, vocabulary.antonyms);		
		values.put(FAVOURITE, vocabulary.favourite);
		// Rows are matched by word, not id, so every row sharing that word is overwritten; the
		// return value is the number of rows changed. A favourite such as "3.0" from a rating bar
		// is stored as the integer 3 because of the column's INTEGER affinity.
		return database.update(TABLE_NAME, values,WORD+" =?",new String[] {vocabulary.word} );
	}
	public void deleteData(Vocabulary vocabulary){		
		String queryStr ="DELETE FROM "+TABLE_NAME+" WHERE "+WORD+" = ?";

		// Deletes every row whose word equals this vocabulary's word, whatever its id.
		database.execSQL(queryStr, new Object[] {vocabulary.word});
	}
	
	
	public ArrayList<Vocabulary> getAllWords(){		
		
		ArrayList<Vocabulary> arrayList = new ArrayList<Vocabulary>();	
		// This local shadows the database field, so the read goes through getReadableDatabase.
		SQLiteDatabase database = this.getReadableDatabase();
		/* get fevorite type num as string */
		String fevString = getFevoriteString();
		
		// With no favourite level switched on there is nothing to filter by, so a single
		// placeholder row is returned instead of running the query.
		if(fevString.isEmpty()){
			Log.d("VOCABULARY", "fev string empty : "+fevString);
			arrayList = getEmptyVocabulary(arrayList);
			return arrayList;
		}
		
		// The IN list is built from fixed digits by getFevoriteString, e.g. levels 1 and 3 give
		// "... WHERE favourite in (1,3)".
		String allQueryStr = "SELECT * FROM "+TABLE_NAME+" WHERE "+FAVOURITE+" in ("+fevString+")";
		
		/* execute query */
		cursor = database.rawQuery(allQueryStr, null);
		
		// No matching rows also yields the one placeholder row, so the result is never empty.
		if(cursor.getCount()==0){
			cursor.close();
			arrayList = getEmptyVocabulary(arrayList);
			return arrayList;
		}
		
		if (cursor.moveToFirst()) {
            do {
            Vocabulary vocabulary = 	new Vocabulary(
            										cursor.getString(cursor.getColumnIndex(ID)),
                                					cursor.getString(cursor.getColumnIndex(WORD)),
                                                    cursor.getString(cursor.getColumnIndex(PARTSOFSPEECH)),
                                                    cursor.getString(cursor.getColumnIndex(DEFINITION_BN)),
                                                    cursor.getString(cursor.getColumnIndex(EXAMPLES)),
                                                    cursor.getString(cursor.getColumnIndex(SYNONYMS)),
                                                    cursor.getString(cursor.getColumnIndex(ANTONYMS)),
                                                    cursor.getString(cursor.getColumnIndex(FAVOURITE)));                  
                	arrayList.add(vocabulary);
            } while (cursor.moveToNext());
        }
		
		cursor.close();
		return arrayList;
	} 
	
	
	/**
	 * Joins the enabled levels in order 1 to 5 with commas: F1 and F3 on gives "1,3"; all off
	 * gives "".
	 */
	public String getFevoriteString(){
		/* get fevorite type num as string */
		ArrayList<String> typeList = new ArrayList<String>();
		
		if(SharedPrefManager.isF1()==true)
			typeList.add("1");
		if(SharedPrefManager.isF2()==true)
			typeList.add("2");
		if(SharedPrefManager.isF3()==true)
			typeList.add("3");
		if(SharedPrefManager.isF4()==true)
			typeList.add("4");
		if(SharedPrefManager.isF5()==true)
			typeList.add("5");
		if(typeList.isEmpty()==true)			
			return "";

		String sArr="";
		String coma = "";
		for(int i=0;i<typeList.size();i++){			
			sArr+=coma+typeList.get(i);
			coma=",";
		}
		return sArr;
		
	}
	
	/**
	 * Looks up one row by its id column; returns null when no row has that id.
	 */
	public Vocabulary getVocabulary(String id) {
		Vocabulary vocabulary=null;
		String  query = "SELECT * FROM "+TABLE_NAME+" WHERE "+ID+" = ?";
		
		cursor = database.rawQuery(query, new String[] {id});
		
		if (cursor.moveToFirst()) {
			String idIndx = cursor.getString(cursor.getColumnIndex(ID));
			String wordIndx = cursor.getString(cursor.getColumnIndex(WORD));
			String partsofspeechIndx = cursor.getString(cursor.getColumnIndex(PARTSOFSPEECH));
			String definitionIndx = cursor.getString(cursor.getColumnIndex(DEFINITION_BN));
			String exampleIndx = cursor.getString(cursor.getColumnIndex(EXAMPLES));
			String synonymsIndx = cursor.getString(cursor.getColumnIndex(SYNONYMS));
			String antonymsIndx = cursor.getString(cursor.getColumnIndex(ANTONYMS));
			String favouriteIndx = cursor.getString(cursor.getColumnIndex(FAVOURITE));
			
			 vocabulary = new Vocabulary(idIndx
					                     ,wordIndx
					                    , partsofspeechIndx
					                    ,definitionIndx
					                    ,exampleIndx
					                    ,synonymsIndx
					                    ,antonymsIndx
					                    ,favouriteIndx);	
			
		}		
		cursor.close();
		return vocabulary;
	}
	
	public void initilizeDatabaseForFirstTime(ArrayList<Vocabulary> vocabularies){
		
		// Calling onUpgrade with an old version of 1 drops and recreates the table, so the bulk
		// load always starts from an empty table.
		onUpgrade(database, 1, 1);
		
		// Wrapping all inserts in one transaction makes the load commit as a whole; if an insert
		// throws before COMMIT, nothing is committed.
		database.execSQL("BEGIN");
		ContentValues values = new ContentValues();
		
		// The same ContentValues is reused; every key is put again on each pass, so each row gets
		// only the current item's values.
		for(Vocabulary vocubulary : vocabularies){
			values.put(WORD, vocubulary.word);
			values.put(PARTSOFSPEECH, vocubulary.partsofspeech);
			values.put(DEFINITION_BN, vocubulary.definition_bn);
			values.put(EXAMPLES, vocubulary.examples);		
			values.put(SYNONYMS, vocubulary.synonyms);
			values.put(ANTONYMS, vocubulary.antonyms);		
			values.put(FAVOURITE, vocubulary.favourite);
			
			database.insert(TABLE_NAME, null, values);
		}		
		database.execSQL("COMMIT");		
		
	}
	/**
	 * Appends one fixed row telling the user to pick a favourite option, and returns the same list
	 * it was given.
	 */
	public ArrayList<Vocabulary> getEmptyVocabulary(ArrayList<Vocabulary> vArrayList){
		Vocabulary vocabulary = 	new Vocabulary( "1"
												,"no word"
												,""
												,""
												,"Select any fevorite option from the option menu."
												,""
												,""
												,"0");
		
		vArrayList.add(vocabulary);
		
		return vArrayList;
	}
	@Override
    public synchronized void close() {
        // Closes the helper's databases, then the last cursor if it is still open, then the
        // database field.
        super.close();        
        if(cursor != null && !cursor.isClosed())
        	cursor.close();
        if (database != null) {
        	database.close();
         }
        Log.d("VOCABULARY"," <close> ");
    }
	
	/**
	 * Counts rows per favourite value into an array indexed 0 to 5, e.g. 10 rows at 1 and 2 at 3
	 * give [0,10,0,2,0,0]; values with no rows stay 0 via the fill loop below.
	 */
	public Integer[] getAllFevoriteCount(){
		Integer[] fevoriteArray = new Integer[6];		
		
		String queryStr = "SELECT "+FAVOURITE+", count("+FAVOURITE+") AS tcount"+ " FROM "+TABLE_NAME+" GROUP BY "+FAVOURITE;
		cursor = database.rawQuery(queryStr, null);
		
		
		if (cursor.moveToFirst()) {
			do {
				String fev = cursor.getString(cursor.getColumnIndex(FAVOURITE));
				String tcount = cursor.getString(cursor.getColumnIndex("tcount"));				
				// The favourite value is used directly as the array index, so it must lie between
				// 0 and 5.
				fevoriteArray[Integer.parseInt(fev)] = Integer.parseInt(tcount);
			}while(cursor.moveToNext());
		}
		cursor.close();
		for(int i=0;i<=5;i++){
			if(fevoriteArray[i]==null)fevoriteArray[i]=0;
		}
		return fevoriteArray;		
	}
	
}
