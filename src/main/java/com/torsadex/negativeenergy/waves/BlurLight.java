/*
 * Three SingleLightning layers over the same vertex indices, drawn as a glow around a core stroke.
 * set writes one vertex into all three layers, each with its own width from BrightStroke. All
 * three are resized and cleaned together so their indices stay aligned.
 */
package com.torsadex.negativeenergy.waves;

import com.torsadex.game.utils.Colour;
import com.torsadex.game.utils.XY;

import javax.microedition.khronos.opengles.GL10;

public class BlurLight
{
  protected SingleLightning _blur_2;
  protected SingleLightning _blur_1;
  protected SingleLightning _blur_0;
  Colour _aux_color = new Colour();
  public BlurLight( int total_vertices )
  { _blur_2 = new SingleLightning(total_vertices);
    _blur_1 = new SingleLightning(total_vertices);
    _blur_0 = new SingleLightning(total_vertices);
  }
  public void resizeBuffers( int total_vertices )
  { _blur_2.resizeBuffers(total_vertices);
    _blur_1.resizeBuffers(total_vertices);
    _blur_0.resizeBuffers(total_vertices);
  }
  public void cleanBuffersFrom( int i0, int i1 )
  { _blur_2.cleanBuffersFrom(i0,i1);
    _blur_1.cleanBuffersFrom(i0,i1);
    _blur_0.cleanBuffersFrom(i0,i1);
  }
  public void set( int index, XY xy, XY orto_xy, float stroke_width
    , Colour color0, Colour color1
    , BrightStroke bright_stroke
    , XY aux_xy0, XY aux_xy1
  )
  { Colour aux_color = null; 
    // With a colour given, layers 0 and 1 share _aux_color, whose alpha comes from bright_stroke.
    // Without one, they receive null. Layer 2 always gets _aux_color. Only the alpha of _aux_color
    // is set here.
    if ( color0 != null )
    { aux_color = _aux_color;
      aux_color.setAlpha( bright_stroke.getAlfa() );
    }
    _blur_0.set( index, xy, orto_xy, bright_stroke.getStroke0(stroke_width), aux_color, aux_color, aux_xy0, aux_xy1 );
    _blur_1.set( index, xy, orto_xy, bright_stroke.getStroke1(stroke_width), aux_color, aux_color, aux_xy0, aux_xy1 );
    _blur_2.set( index, xy, orto_xy, bright_stroke.getStroke2(stroke_width), _aux_color, _aux_color, aux_xy0, aux_xy1 );
  }
  public void draw( GL10 context )
  { _blur_2.draw( context );
    _blur_1.draw( context );
    _blur_0.draw( context );
  }
}
