package com.torsadex.game.persistence.sql;

/** Base class for wrapping the values that go in the SQL Db Engine */
abstract public class SQLValue
{
	public abstract String getStringObject();
	public SQLField _field;

	
	public String getString(){ return "";};	
	public int getInt()	{	return 0;};		
	public float getFloat(){	return 0;};	
	public double getDouble(){return 0;};	
	
	/** Get the string value of the value as a string object with a fixed length representation */
	public String getStringWithLength(int len)
	{
		String str = getStringObject();
		// Pads on the left to len characters: len 5 and "42" give "   42". Longer strings are not
		// truncated.
		return String.format("%1$"+len+"s",str);	 
	}
	

}
