/*
 * Mutable pair of two Vertex references, read through the public fields _1 and _2.
 */
package com.torsadex.negativeenergy.tuples;

import com.torsadex.negativeenergy.waves.Vertex;

public class VertexVertex
{
  public Vertex _1;
  public Vertex _2;
  public VertexVertex(){}
  public VertexVertex( Vertex v1, Vertex v2 )
  { _1 = v1;
    _2 = v2;
  }
}
