/*
 * Holds the glow alpha and three width multipliers, each with a minimum width, for the three
 * BlurLight layers. The getters that take a width return the scaled layer width, and the getters
 * without an argument return the raw multiplier.
 */
package com.torsadex.negativeenergy.waves;

public final class BrightStroke
{
  private float _alfa         = 0.05f;
  // each stroke is a multiple of the given width, bounded below by its minimum
  private float _stroke_0     = 2.0f;
  private float _min_stroke_0 = 0.001f;
  private float _stroke_1     = 2.5f;
  private float _min_stroke_1 = 0.002f;
  private float _stroke_2     = 3.0f;
  private float _min_stroke_2 = 0.003f;
  public void setAlfa(float f) { _alfa=f; }
  public void setStroke0(float f){ _stroke_0=f; }
  public void setStroke1(float f){ _stroke_1=f; }
  public void setStroke2(float f){ _stroke_2=f; }
  public void setMinStroke0(float f){ _min_stroke_0=f; }
  public void setMinStroke1(float f){ _min_stroke_1=f; }
  public void setMinStroke2(float f){ _min_stroke_2=f; }
  public float getAlfa(){ return _alfa; }
  public float getStroke0(){ return _stroke_0; }
  public float getStroke0(float stroke_width){ return getMinimumStroke(_min_stroke_0, _stroke_0, stroke_width ); }
  public float getStroke1(){ return _stroke_1; }
  public float getStroke1(float stroke_width){ return getMinimumStroke(_min_stroke_1, _stroke_1, stroke_width ); }
  public float getStroke2(){ return _stroke_2; }
  public float getStroke2(float stroke_width){ return getMinimumStroke(_min_stroke_2, _stroke_2, stroke_width ); }
  /**
   * The larger of the floor and the scaled width is used. Width 0.002 gives layer 0 max(0.001,
   * 0.004) = 0.004. Width 0.0003 gives max(0.001, 0.0006) = 0.001.
   */
  private float getMinimumStroke( float min, float mod, float width )
  { return Math.max(min,mod*width);
  }
}
