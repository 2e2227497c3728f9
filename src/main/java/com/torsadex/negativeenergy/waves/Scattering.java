/*
 * Works out velocity changes when two wave propagations collide, treating each as a point mass.
 * The wave-level lightCollision picks which wave plays which role from how near each is to the
 * other's first vertex, and uses vertex counts as masses. It gets a rotation angle from the two
 * velocities through nearestAxisPlaneAngle and passes everything to angledCollision. That method
 * rotates into the angle's frame, runs a one-dimensional elastic exchange on the first component,
 * and rotates back. The static test methods log worked cases of these formulas.
 */
package com.torsadex.negativeenergy.waves;

import com.torsadex.game.Game;
import com.torsadex.game.utils.XY;

import java.util.ArrayList;

public final class Scattering
{
  final private ArrayList<WavePropagation> _propagations = new ArrayList<WavePropagation>();

  /**
   * Appends the wave and returns this so that calls can be chained.
   */
  public Scattering add( WavePropagation wave )
  {
    _propagations.add( wave );
    return( this );
  }

  /**
   * Returns dv0 = 2*(m1/(m0+m1))*(v1-v0) and dv1 = 2*(m0/(m0+m1))*(v1-v0), both along v1-v0. The
   * caller adds dv0 to v0 and subtracts dv1 from v1, as scatteringTest1 does. With equal masses
   * both changes are v1-v0, so the two velocities end up exchanged. m0+m1 must not be zero.
   */
  public static XY[] lightCollision( final float m0, final XY v0, final float m1, final XY v1 )
  {
    XY dv = v1.substractionInstance( v0 );

    final float f0 = m0 / ( m0 + m1 );
    final float f1 = 1.0f - f0;

    final XY dv0 = dv.multiplicationInstance( 2.0f * f1 );
    final XY dv1 = dv.multiplicationInstance( 2.0f * f0 );
    final XY[] xys = { dv0, dv1 };
      return( xys );
  }

  public static XY[] lightCollision( WavePropagation w_a, WavePropagation w_b )
  {
    final Vertex vertex_a_0 = w_a.getVertex(0);
    final Vertex vertex_b_0 = w_b.getVertex(0);
    final float d_ab = w_a.distance2NearestCenter( vertex_b_0.getCenterXY() );
    final float d_ba = w_b.distance2NearestCenter( vertex_a_0.getCenterXY() );
    WavePropagation aux;

    boolean permuted = false;
    // If the second wave lies nearer the first wave's centers than the reverse, the two swap roles
    // and permuted records it, so the output can be put back in argument order.
    if ( d_ab < d_ba )
    {
      aux = w_a;  w_a = w_b;  w_b = aux;
      permuted = true;
    }
    // Masses are the vertex counts, so the wave with more vertices has its velocity changed less.
    final float ma = w_a.getTotalVertices();
    final float mb = w_b.getTotalVertices();

    XY va_xy0 = w_a.getV();
    XY vb_xy0 = w_b.getV();

    // Output vectors that angledCollision fills in place.
    final XY va_xy1 = XY.nw();
    final XY vb_xy1 = XY.nw();
    float strangeness = 0.0f; 

    final float alpha = nearestAxisPlaneAngle( va_xy0, vb_xy0 );
    angledCollision( ma, va_xy0, mb, vb_xy0, alpha, va_xy1, vb_xy1, strangeness );

    // The results are returned in the order of the original arguments
    final XY[] xys = new XY[2];
    if ( !permuted )
    {
      xys[0] = va_xy1;
      xys[1] = vb_xy1;
    }
    else
    {
      xys[0] = vb_xy1;
      xys[1] = va_xy1;
    }
      return( xys );
  }

  /**
   * Averages the simetricAngle of the two velocities and returns Game.PI2 minus that mean. The
   * result is the alpha that angledCollision rotates by. The inputs are copied and only logged.
   */
  static float nearestAxisPlaneAngle( final XY orig_xy0, final XY orig_xy1 )
  {
    final XY xy0 = orig_xy0.copy();
    final XY xy1 = orig_xy1.copy();

    Game.log( "orig_xy0=" + orig_xy0 + ", orig_xy1=" + orig_xy1 );
    Game.log( "xy0=" + xy0 + ", xy1=" + xy1 );

    final float axis_angle = ( xy0.simetricAngle() + xy1.simetricAngle() ) / 2.0f;
    Game.log( "xy0 angle=" + XY.degrees( xy0.simetricAngle() ) + ", xy1 angle=" + XY.degrees( xy1.simetricAngle() ) );
    Game.log( "axis_angle=" + XY.degrees( axis_angle ) );
    final float rotation_angle = Game.PI2 - axis_angle;
    Game.log( "rotation_angle=" + XY.degrees( rotation_angle ) );
    return( rotation_angle );
  }

  public static void test()
  {
    scatteringTest1();
  }

  public static void angledCollision( final float ma, final XY va_xy0, final float mb, final XY vb_xy0, final float alpha,
    final XY va_xy1, final XY vb_xy1, final float strangeness )
  {
    final XY va_ij0 = va_xy0.copy().rotate( alpha );
    final XY vb_ij0 = vb_xy0.copy().rotate( alpha );

    Game.log( "Rotated angle, va_ij0=" + va_ij0 );
    Game.log( "Rotated angle, vb_ij0=" + vb_ij0 );

    final XY e_vab_i1 = oneDimensionalElasticCollision( ma, va_ij0.getI(), mb, vb_ij0.getI() );

    final XY vab_i1 = e_vab_i1.copy();
    final float va_i1 = vab_i1.get0();
    final float vb_i1 = vab_i1.get1();

      // set copies the whole rotated vector, then setI replaces only the collision-axis component.
      va_xy1.set( va_ij0 ).setI( va_i1 );
      vb_xy1.set( vb_ij0 ).setI( vb_i1 );

      Game.log( "Rotated angle, va_ij1=" + va_xy1 );
      Game.log( "Rotated angle, vb_ij1=" + vb_xy1 );

      va_xy1.rotate( -alpha );
      vb_xy1.rotate( -alpha );
  }

  /**
   * Elastic exchange along one axis that conserves momentum and kinetic energy. With ma=mb=10,
   * va_0=10 and vb_0=-10, it gives va_1=(0+2*10*-10)/20=-10 and vb_1=10, so equal masses swap
   * speeds. ma+mb must not be zero.
   */
  private static XY oneDimensionalElasticCollision( final float ma, final float va_0, final float mb, final float vb_0 )
  {
      float mab = ma + mb;
      float ma_b = ma - mb;
      final float mb_a = -ma_b;

      final float va_1 = ( va_0 * ma_b + 2.0f * mb * vb_0 ) / mab;
      final float vb_1 = ( vb_0 * mb_a + 2.0f * ma * va_0 ) / mab;

      return( XY.nw( va_1, vb_1 ) );
  }

  public static void angledScatteringTest1()
  {
    Game.log( "angledScatteringTest1" );
    float ma = 10.0f;
    float mb = 10.0f;
    final XY va0 = XY.nw( 10.0f, 0.0f );
    final XY vb0 = XY.nw( -10.0f, 0.0f );
    // Every case below reuses the same four XY objects and overwrites the results.
    float alpha = Game.PI4;
    final XY va1 = XY.nw();
    final XY vb1 = XY.nw();
    float strangeness = 0.0f;
    angledCollision( ma, va0, mb, vb0, alpha, va1, vb1, strangeness );
    Game.log( "va0=" + va0 );
    Game.log( "vb0=" + vb0 );
    Game.log( "alpha = PI/4" );
    Game.log( "va1=" + va1 );
    Game.log( "vb1=" + vb1 );

    Game.log( "=====================" );
    va0.set( 0.0f, 0.0f );
    vb0.set( -7.071068f, 7.071068f );
    alpha = Game.PI4;
    angledCollision( ma, va0, mb, vb0, alpha, va1, vb1, strangeness );
    Game.log( "alpha = PI/4" );
    Game.log( "va0=" + va0 );
    Game.log( "vb0=" + vb0 );
    Game.log( "va1=" + va1 );
    Game.log( "vb1=" + vb1 );

    Game.log( "=====================" );
    va0.set( 0.0f, -10.0f );
    vb0.set( -7.071068f, 7.071068f );
    alpha = Game.PI4;
    angledCollision( ma, va0, mb, vb0, alpha, va1, vb1, strangeness );
    Game.log( "alpha = PI/4" );
    Game.log( "va0=" + va0 );
    Game.log( "vb0=" + vb0 );
    Game.log( "va1=" + va1 );
    Game.log( "vb1=" + vb1 );

    Game.log( "=====================" );
    va0.set( 0.0f, -10.0f );
    vb0.set( -10.0f, 0.0f );
    alpha = Game.PI4;
    angledCollision( ma, va0, mb, vb0, alpha, va1, vb1, strangeness );
    Game.log( "alpha = PI/4" );
    Game.log( "va0=" + va0 );
    Game.log( "vb0=" + vb0 );
    Game.log( "va1=" + va1 );
    Game.log( "vb1=" + vb1 );

    Game.log( "=====================" );
    va0.set( 0.0f, -10.0f );
    vb0.set( -10.0f, 0.0f );
    alpha = 0.0f;
    strangeness = 1.0f;
    angledCollision( ma, va0, mb, vb0, alpha, va1, vb1, strangeness );
    Game.log( "alpha = 0" );
    Game.log( "va0=" + va0 );
    Game.log( "vb0=" + vb0 );
    Game.log( "va1=" + va1 );
    Game.log( "vb1=" + vb1 );

    Game.log( "=====================" );
    va0.set( 10.0f, 0.0f );
    vb0.set( -10.0f, 0.0f );
    alpha = 0.0f;
    strangeness = 1.0f;
    angledCollision( ma, va0, mb, vb0, alpha, va1, vb1, strangeness );
    Game.log( "alpha = 0" );
    Game.log( "va0=" + va0 );
    Game.log( "vb0=" + vb0 );
    Game.log( "va1=" + va1 );
    Game.log( "vb1=" + vb1 );

  }

  /**
   * Uses two equal masses with perpendicular velocities scaled by C_SPEED. By the lightCollision
   * formula v0 becomes v1 and v1 becomes v0, so the printed moduli match the inputs.
   */
  private static void scatteringTest1()
  {
    final float m0 = 10.0f;
    final float m1 = 10.0f;
    final XY v0 = XY.nw( 2.0f, 1.0f );
      v0.modulate( WavePropagation.C_SPEED );
    final XY v1 = XY.nw( 1.0f, -2.0f );
      v1.modulate( WavePropagation.C_SPEED );
    System.out.println( "Before v0: " + v0 );
    System.out.println( "Before v1: " + v1 );
    final XY[] dvs = lightCollision( m0, v0, m1, v1 );
    v0.addition( dvs[0] );
    v1.substraction( dvs[1] );
    System.out.println( "Now v0: " + v0 + ", |v0|=" + v0.module() );
    System.out.println( "Now v1: " + v1 + ", |v1|=" + v1.module() );
    v0.rm();
    v1.rm();
  }

}
