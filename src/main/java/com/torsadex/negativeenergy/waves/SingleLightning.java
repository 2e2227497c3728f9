/*
 * Fills a drawable polygon strip one index at a time. Each index becomes two vertices, offset by
 * half the stroke width on either side of a centre point along a perpendicular, with an optional
 * pair of colours.
 */
package com.torsadex.negativeenergy.waves;

import com.torsadex.game.gui.DrawablePolygon;
import com.torsadex.game.utils.Colour;
import com.torsadex.game.utils.XY;

public class SingleLightning extends DrawablePolygon
  {

  public SingleLightning( int total_vertices )
    {
      super( total_vertices );
    }

  /**
   * aux_xy0 and aux_xy1 are scratch vectors from the caller and are overwritten. For index 3,
   * positions go to 18..23 and colours to 24..31. With xy=(1,1), orto_xy=(0,1) and stroke_width
   * 0.01, the vertices are (1,1.005) and (1,0.995). A null color0 leaves the colours untouched;
   * otherwise color1 must be non-null.
   */
  public void set( final int index, XY xy, XY orto_xy, float stroke_width, Colour color0, Colour color1, 
    XY aux_xy0, XY aux_xy1 )
    {
      aux_xy1.set( orto_xy );
      aux_xy1.multiplication( stroke_width / 2.0f );

      // Two vertices per index: 3 coordinates and 4 colour values each
      final int i = index * 6;
      final int j = index * 8;

      aux_xy0.set( xy );
        aux_xy0.addition( aux_xy1 );
        _triangle_vertices[i + 0] = aux_xy0.getX();
        _triangle_vertices[i + 1] = aux_xy0.getY();
        _triangle_vertices[i + 2] = 0.0f;
      aux_xy0.set( xy );
        aux_xy0.substraction( aux_xy1 );
        _triangle_vertices[i + 3] = aux_xy0.getX();
        _triangle_vertices[i + 4] = aux_xy0.getY();
        _triangle_vertices[i + 5] = 0.0f;

      if ( color0 != null )
      {
        _color_vertices[j + 0] = color0.getRed();
        _color_vertices[j + 1] = color0.getGreen();
        _color_vertices[j + 2] = color0.getBlue();
        _color_vertices[j + 3] = color0.getAlpha();
        _color_vertices[j + 4] = color1.getRed();
        _color_vertices[j + 5] = color1.getGreen();
        _color_vertices[j + 6] = color1.getBlue();
        _color_vertices[j + 7] = color1.getAlpha();
      }
    }
  }
