/*
 * Wraps stored text into lines that fit the available width and shows each line as a GuiString row
 * of the list. The children are rebuilt on every render: the text is split on newlines, each piece
 * is wrapped, the list is cleared, one GuiString is added per line, and the list lays them out.
 */
package com.torsadex.game.gui;

import com.torsadex.game.Game;

import java.util.ArrayList;

public class GuiText extends GuiList {
	protected Typography _typography;
	protected String _complete_text;
	
	public GuiText() {
		_typography = Game.getMainTypography();
		_complete_text = "";
	}
	
	public GuiText(String string) {
		this();
		
		setText(string);
	}
	
	public void setText(String string) {
		_complete_text = string;
	}

	@Override
	public void render() {
		String[] basic_lines = _complete_text.split( "\n" );
		ArrayList<String> lines = new ArrayList<String> ();
		
		for(String line:basic_lines) {
			splitLines(line,lines);
		}
		
		clear();
		GuiString guistring;
		for(String line:lines) {
			guistring = new GuiString(line);
			add( guistring );
		}
		
		super.render();	
	}
	
	protected void splitLines(String string,ArrayList<String> lines) {
		Game.log("splitLines["+string+"]");
		int length_1;
		int length_2;
		int length_3;
		float width;
		float width_1;
		float width_2;
		float width_3;
		String string_1;
		String string_2;
		String string_3;
		
		// An empty piece adds no line, so blank lines between newlines disappear.
		if(string.length()==0) return;
		
		length_1 = 1;
		length_3 = string.length();
		length_2 = (length_1+length_3)/2;
		width = getAvailableWidth();
		string_3 = string;
		string_2 = string.substring(0,length_2);
		string_1 = string.substring(0,length_1);
		width_1 = _typography.widthOf(string_1);
		width_2 = _typography.widthOf(string_2);
		width_3 = _typography.widthOf(string_3);
		
		if( width_3<=width ) {
			lines.add(string);
			return;
		}
		
		// If even one character is too wide it gets a line of its own, so each recursion consumes
		// at least one character.
		if( width_1>=width ) {
			lines.add(string_1);
			splitLines(string.substring(length_1),lines);
			return;
		}
		
		// length_1 is a prefix known to fit and length_3 one known not to, and the loop stops when
		// they are adjacent. For example, with 10 characters where widths let 6 fit, probe 7
		// fails, the nudge makes the next probe 6, which fits, and the loop ends; 6 characters are
		// emitted and the other 4 are wrapped recursively.
		while(length_3>length_1+1) {
			if(length_2==length_3) {
				length_2=length_3-1;
			}
			length_2 = (length_2+length_3)/2;
			string_2 = string.substring(0,length_2);
			width_2 = _typography.widthOf(string_2);
			
			Game.log("length_1="+length_1+", string_1="+string_1+", width_1="+width_1);
			Game.log("length_2="+length_2+", string_2="+string_2+", width_2="+width_2);
			Game.log("length_3="+length_3+", string_3="+string_3+", width_3="+width_3);
			Game.log("width="+width);
			
			// An exact fit ends the search at once.
			if(width_2==width) {
				lines.add(string_2);
				splitLines(string.substring(length_2),lines);
				return;
			} else if( width_2>width ) {
				length_3 = length_2;
				string_3 = string_2;
				width_3 = width_2;
			} else if( width_2<width ) {
				length_1 = length_2;
				string_1 = string_2;
				width_1 = width_2;
			}
		}
		
		lines.add(string_1);
		
		splitLines(string.substring(length_1),lines);
	}
}
