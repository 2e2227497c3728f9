/*
 * Mutable pair of floats held in public fields; the no-argument constructor leaves both at 0.
 */
package com.torsadex.game.utils.tuples;

public class FloatFloat
{
   public float _1, _2;
   
   public FloatFloat()
   {
      ;
   }
   
   public FloatFloat(final float arg_value_1, final float arg_value_2)
   {
      _1 = arg_value_1;
      _2 = arg_value_2;
   }
}
