/*
 * Mutable pair of ints held in public fields, with their product and a "(a,b)" text form.
 */
package com.torsadex.game.utils.tuples;

public class IntInt
{
   public int _1, _2;
   
   public IntInt()
   {
      ;
   }
   
   public IntInt(final int arg_value_1, final int arg_value_2)
   {
      _1 = arg_value_1;
      _2 = arg_value_2;
   }
   
   public int product()
   {
      // Plain int multiplication, so a product past the int range wraps around.
      return _1 * _2;
   }
   
   public String toString()
   {
      return "(" + _1 + "," + _2 + ")";
   }
}
