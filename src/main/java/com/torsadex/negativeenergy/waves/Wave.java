/*
 * Abstract base for a drawable line entity built from an array of linked Vertex objects, where
 * subclasses create the vertices, set the vibration parameters and give the echo count.
 * initialState builds one BlurLightning per echo and empties the draw caches. Each cycle task
 * resets every vertex's vibration, adds three random longitudinal ramps plus one random per-vertex
 * kick, and updates the transitional vibration. draw fills stroke-width and colour caches on the
 * first draw after the caches are cleared, then reuses them, sending only positions and normals
 * each frame. Lookups find the nearest or a random vertex and count energy types.
 */
package com.torsadex.negativeenergy.waves;

import com.torsadex.game.LineEntity;
import com.torsadex.game.utils.Colour;
import com.torsadex.game.utils.XY;
import com.torsadex.game.utils.tuples.IntInt;

import java.lang.reflect.Array;

import javax.microedition.khronos.opengles.GL10;

/**
 * Is the basically physical element of the Negative Energies' Game. Some
 * vertices linked. Other more complex geometrical figures are created from
 * these waves.
 */
public abstract class Wave extends LineEntity {

    /**
     * Slots may be null, and several lookups skip nulls; length() counts every slot while
     * _total_vertices is kept apart.
     */
    protected Vertex[] _vertices;
    protected int _total_vertices;
    protected int _energy_type;
    protected BlurLightning[] _echo_waves;
    /**
     * A cyclic wave gets one extra point slot in each BlurLightning.
     */
    protected boolean _cyclic_wave = false;
    protected float _max_stroke_width = .005f;
    protected float _min_stroke_width = .003f;
    protected BrightStroke _bright_stroke = new BrightStroke();
    protected boolean _should_be_deleted = false;


    /**
     * Vibration vars
     */
    protected int _ratio_alfa;
    /**
     * The _ratio_ fields divide length() in vibrateLongitudinal to cap each ramp's span, so they
     * must not be zero.
     */
    protected int _ratio_beta;
    protected int _ratio_gamma;

    protected float _modulation_alfa;
    protected float _modulation_beta;
    protected float _modulation_gamma;
    /**
     * Passed to Vertex.vibrate, which rejects values whose absolute size exceeds 1.
     */
    protected float _vibration_ratio;

    /**
     * Caches are indexed [echo][vertex index] and are filled only while _cache_setted is false.
     */
    protected float[][] _stroke_width_cache;
    protected Colour[][] _base_colour_cache;
    protected Colour[][] _bright_colour_cache;
    protected boolean _cache_setted;

    {
        // A wave starts as ANY_ENERGY until setAsPositive or setAsNegative is called.
        _energy_type = Vertex.ANY_ENERGY;
    }

    public void recycleVertices() {
        recycleVertices(_vertices);
    }

    /**
     * Returns every non-null vertex to the vertex pool.
     */
    protected void recycleVertices(final Vertex[] recycled_vertices) {
        for (final Vertex v : recycled_vertices)
            if (v != null) v.rm();
    }

    protected void clearCacheBuffers() {
        _stroke_width_cache = null;
        _base_colour_cache = null;
        _bright_colour_cache = null;
        _cache_setted = false;
    }


    protected void checkCacheBuffers() {
        if (_stroke_width_cache == null) {
            // Arrays are sized at first draw; if the vertex count or echo count changes,
            // clearCacheBuffers must be called so they are rebuilt at the new size.
            final int[] dimensions = {getTotalEchoes(), length()};
            _stroke_width_cache = (float[][]) Array.newInstance(float.class,
                    dimensions);
        }

        if (_base_colour_cache == null) {
            final int[] dimensions = {getTotalEchoes(), length()};
            _base_colour_cache = (Colour[][]) Array.newInstance(Colour.class,
                    dimensions);
        }

        if (_bright_colour_cache == null) {
            final int[] dimensions = {getTotalEchoes(), length()};
            _bright_colour_cache = (Colour[][])
                    Array.newInstance(Colour.class, dimensions);
        }
    }

    protected void setStrokeWidthCache(final int i, final float stroke_width,
                                       final int echo) {
        _stroke_width_cache[echo][i] = stroke_width;
    }

    protected float getStrokeWidthCache(final int i, final int echo) {
        return _stroke_width_cache[echo][i];
    }

    protected void setBaseColourCache(final int i, final Colour base_colour,
                                      final int echo) {
        // Copied because dumpFromVertices2Arrays reuses the same Colour objects for every vertex.
        _base_colour_cache[echo][i] = base_colour.copy();
    }

    protected Colour getBaseColourCache(final int i, final int echo) {
        return _base_colour_cache[echo][i];
    }

    protected void setBrightColourCache(final int i,
                                        final Colour bright_colour,
                                        final int echo) {
        _bright_colour_cache[echo][i] = bright_colour.copy();
    }

    protected Colour getBrightColourCache(final int i, final int echo) {
        return _bright_colour_cache[echo][i];
    }

    @Override
    public void initialState() {
        // Vertices are created first because vibration setup such as
        // setVibrationValues4WavePropagation reads length().
        createVertices();
        setVibrationValues();
        int total_vertices = _total_vertices;
        if (_cyclic_wave)
            total_vertices++;

        _echo_waves = new BlurLightning[getTotalEchoes()];
        // Only the echo 0 BlurLightning is built with the true flag.
        for (int i = 0; i < getTotalEchoes(); i++)
            _echo_waves[i] = (i == 0)
                    ? new BlurLightning(total_vertices, true)
                    : new BlurLightning(total_vertices, false);

        _max_stroke_width = .005f;
        // Empties the caches so the next draw rebuilds widths and colours.
        clearCacheBuffers();
    }

    /**
     * Indicator of destroy the wave.
     */
    public boolean shouldBeDeleted() {
        return _should_be_deleted;
    }

    public boolean isCyclic() {
        return _cyclic_wave;
    }

    protected abstract void createVertices();

    protected abstract void setVibrationValues();

    public void move() {
        newCycle();
    }

    @Override
    public void draw(final GL10 gl) {
        /* Check and populate the temporal buffers */
        checkCacheBuffers();
        // Every echo is dumped before _cache_setted is raised, so the first draw fills all echoes'
        // caches.
        for (int i = 0; i < getTotalEchoes(); i++) dumpFromVertices2Arrays(i);

        _cache_setted = true;

        // Echoes are drawn from the last to the first, so echo 0 is drawn last.
        for (int i = getTotalEchoes(); i > 0; i--) {
            _echo_waves[i - 1].draw(gl);
        }
    }

    /**
     * Transform the juvenile class BlurLightning in a wave storing the XYs.
     *
     * @param echo
     */
    protected void dumpFromVertices2Arrays(final int echo) {
        int i = 0;

        /* Trivial abtractions */
        final XY xy0 = XY.nw();
        final XY xy1 = XY.nw();
        final XY Dxy = XY.nw();
        final XY aux_xy0 = XY.nw();
        final XY aux_xy1 = XY.nw();
        final Colour base_color = new Colour();
        final Colour bright_color = new Colour();

        final float vibration_phase = getVibrationPhase();
        final float stroke_delta = _max_stroke_width - _min_stroke_width;

        float strength_u;
        float stroke_width_i;
        double color_amplitude;
        float color_fraction;

        for (final Vertex vertex : getVertices()) {
            if (vertex == null) continue;

            // Phase grows by getVibrationPhase per vertex; with 60 vertices that is pi/2, so
            // vertex 1 sits at a sine peak.
            strength_u = i * vibration_phase;

            /* All depends from the cache buffers again */
            if (!_cache_setted) {
                stroke_width_i = (float) (stroke_delta * Math.sin(strength_u));
                // Later echoes get thinner strokes. Example with max .005 and min .003 at a sine
                // peak: echo 0 gives .002 + .003 = .005, echo 1 gives .002/5 + .003 = .0034.
                stroke_width_i /= 1f + 4f * echo;
                stroke_width_i += Math.abs(_min_stroke_width);

                /* Annotating value */
                setStrokeWidthCache(i, stroke_width_i, echo);
            }
            // The width is read back from the cache even on the filling pass.
            stroke_width_i = getStrokeWidthCache(i, echo);

            xy0.set(vertex.getScreenXY(echo));

            // The normal is the unit perpendicular of the segment to the next vertex.
            if (vertex.getNextVertex() != null) {
                xy1.set(vertex.getNextVertex().getScreenXY(echo));
                Dxy.set(xy1);
                Dxy.substraction(xy0).perpendicular().normalize();
            } else {
                // A vertex without a successor gets a zero normal and zero width; this override is
                // applied after the cache read, so it is never cached.
                Dxy.set(0f, 0f);
                stroke_width_i = 0f;
            }

            if (!_cache_setted) {
                // Cubing |sin| keeps the fraction in [0,1] and drops it quickly away from the
                // peaks.
                color_amplitude = Math.abs(Math.sin(strength_u));
                color_fraction = (float) (color_amplitude * color_amplitude * color_amplitude);

                // Any vertex that is neither positive nor negative falls to the arc colours.
                if (vertex.isPositive()) {
                    setPositiveColors(base_color, bright_color, echo, color_fraction);
                } else if (vertex.isNegative()) {
                    setNegativeColors(base_color, bright_color, echo, color_fraction);
                } else {
                    setArcLightningColors(i, base_color, bright_color, echo, color_fraction);
                }

                // Indices 0 to 4, 10 to 14 and so on have their base colour permuted with the
                // bright colour; blocks 5 to 9, 15 to 19 do not.
                if ((i / 5) % 2 == 0) base_color.permute(bright_color);

                setBaseColourCache(i, base_color, echo);
                setBrightColourCache(i, bright_color, echo);
            }

            final Colour base_color_i = getBaseColourCache(i, echo);
            final Colour bright_color_i = getBrightColourCache(i, echo);

            if (!_cache_setted) {
                // The first pass hands over the cached colours; later passes send null colours and
                // change only positions, normals and widths.
                _echo_waves[echo].set(i, xy0, Dxy, stroke_width_i, base_color_i, bright_color_i, getBrightStroke(), aux_xy0, aux_xy1);
            } else {
                _echo_waves[echo].set(i, xy0, Dxy, stroke_width_i, null, null, getBrightStroke(), aux_xy0, aux_xy1);
            }
            i++;
        }
    }

    protected void setPositiveColors(final Colour base_color,
                                     final Colour bright_color, final int echo, final float color_fraction) {
        base_color.setBlue(echo);
        bright_color.setBrightBlue(echo, color_fraction);
    }

    protected void setNegativeColors(final Colour base_color,
                                     final Colour bright_color, final int echo, final float color_fraction) {
        base_color.setRed(echo);
        bright_color.setBrightRed(echo, color_fraction);
    }

    /**
     * Index, echo and fraction are not used here, so every arc vertex gets the same colours.
     */
    protected void setArcLightningColors(final int index, final Colour base_color,
                                         final Colour bright_color, final int echo, final float color_fraction) {
        base_color.setPurple();
        bright_color.setPurpleBright();
    }

    protected abstract int getTotalEchoes();

    protected BrightStroke getBrightStroke() {
        return _bright_stroke;
    }

    protected float getVibrationPhase() {
        // Spreads fifteen full sine periods over _total_vertices vertices.
        return (float) (30f * Math.PI) / _total_vertices;
    }

    @Override
    protected boolean cycleTask() {
        vibrate();
        return true;
    }

    public void setEnergyType(int energy_type) {
        // Other codes, such as ANY_ENERGY or PURPLE_ARC, leave the wave and its vertices
        // unchanged.
        if (energy_type == Vertex.NEGATIVE_ENERGY) {
            setAsNegative();
        } else if (energy_type == Vertex.POSITIVE_ENERGY) {
            setAsPositive();
        }
    }

    public void setAsPositive() {
        _energy_type = Vertex.POSITIVE_ENERGY;
        // Every slot is dereferenced, so this needs all vertices to be non-null.
        for (Vertex vertex : _vertices) {
            vertex.setAsPositive();
        }
    }

    public void setAsNegative() {
        _energy_type = Vertex.NEGATIVE_ENERGY;
        for (Vertex vertex : _vertices) {
            vertex.setAsNegative();
        }
    }

    public int getEnergyType() {
        return _energy_type;
    }

    public int getTotalVertices() {
        return _total_vertices;
    }

    public Vertex[] getVertices() {
        return _vertices;
    }

    /**
     * Avoid indert a non excisting Vertex.
     */
    public Vertex getVertex(int index) {
        // Indexes from length up are reduced by length until in range. For example, with 10
        // vertices index 23 maps to 3 and index 10 to 0.
        return (index >= _vertices.length)
                ? getVertex(index - _vertices.length)
                : _vertices[index];
    }

    public Vertex getLastVertex() {
        // Indexed by _total_vertices, not length().
        return _vertices[_total_vertices - 1];
    }

    /**
     * Get a random ensured non-null Vertex.
     */
    public Vertex getRandomVertex() {
        // Rounding a scaled random value gives the two end indices half the chance of the others;
        // with 5 vertices index 0 comes only for values below 0.125.
        Vertex candidate = _vertices[(int) Math
                .round((_total_vertices - 1) * Math.random())];

        if (candidate == null) {
            // Falls back to the first non-null vertex, and gives null only when every slot is
            // null.
            for (Vertex v : _vertices) {
                if (v == null)
                    continue;
                return v;
            }
            return null;
        }
        return candidate;
    }

    /**
     * Calculate the Vertex nearest to the given point.
     */
    public int findNearest2(final XY xy) {
        return findNearest2(xy, Vertex.ANY_ENERGY);
    }

    /**
     * Calculate the Vertex nearest to the given point specifying the type
     * of Energy.
     *
     * @param xy
     * @param energy_type
     *            {Vertex.ANY_ENERGY, Vertex.NEGATIVE_ENERGY,
     *            Vertex.POSITIVE_ENERGY}
     * @return the index of the nearest Vertex, <code>-1</code> if there is not
     *         any match
     */
    public int findNearest2(final XY xy, final int energy_type) {
        float shortest_d = 0f;
        int choosen_one = -1;
        float d;
        Vertex vertex;

        for (int i = 0; i < _total_vertices; i++) {
            vertex = _vertices[i];
            if ((vertex != null)
                    && ((energy_type == Vertex.ANY_ENERGY)
                    || (vertex.getEnergyType() == energy_type))) {
                d = vertex.getCenterXY().distance2(xy);
                // The -1 test lets the first match set the distance despite the 0 start; on ties
                // the earlier index stays.
                if ((choosen_one == -1) || (d < shortest_d)) {
                    shortest_d = d;
                    choosen_one = i;
                }
            }
        }

        return choosen_one;
    }

    public float distance2NearestCenter(final XY xy) {
        final int i = findNearest2(xy);

        // Returns -1 when no vertex matches, otherwise the distance2 value for the nearest vertex.
        return (i == -1) ? -1f : getVertex(i).getCenterXY().distance2(xy);
    }

    public void vibrate() {
        externalVibration();
    }

    /**
     * Rebuilds the vibration of every vertex from three longitudinal
     * vibrations plus a random one per vertex.
     */
    protected void externalVibration() {
        /*
         * Complitly reset the vibration state of each vertex before start to
         * modify over it again.
         */
        for (int i = 0; i < length(); i++)
            _vertices[i].resetVibration();

        // Three ramp sets are layered onto the freshly reset amplitudes before the per-vertex
        // random kick.
        vibrateLongitudinal(_ratio_alfa, _modulation_alfa);
        vibrateLongitudinal(_ratio_beta, _modulation_beta);
        vibrateLongitudinal(_ratio_gamma, _modulation_gamma);

        for (int i = 0; i < length(); i++)
            _vertices[i].vibrate(_vibration_ratio);

        // Updates each vertex's transitional vector; calculateOnScreen must follow for the screen
        // positions to change.
        vibration2transitional();
    }

    protected void vibration2transitional() {
        for (final Vertex v : _vertices) v.vibration2transitional();
    }

    /**
     * Adds to the vertices random amplitude ramps, each spanning up to
     * length() / n_alfa vertices.
     */
    protected void vibrateLongitudinal(final int n_alfa, final float modulation_amplitude) {
        // Integer division: with 30 vertices and n_alfa 3, each ramp spans at most 10 vertices.
        int maximum = length() / n_alfa;
        int phase_o = 0;
        float delta_vibration = 0f;
        float vibration = 0f;

        for (int i = 0; i < length(); i++) {
            if (phase_o <= 0) {
                // A new ramp starts when the previous one is used up; its length is random up to
                // maximum and is clipped so it ends at or before index _total_vertices - 1.
                phase_o = (int) Math.round(Math.random() * maximum);
                int next_phase_o = i + phase_o >= _total_vertices
                        ? _total_vertices - 1
                        : i + phase_o;
                phase_o = next_phase_o - i;

                /* Reset variable values */
                delta_vibration = (float) (modulation_amplitude * (Math.random() * 2f - 1f));

                // A zero-length ramp adds nothing, and as phase_o then drops below zero, the next
                // index starts a new ramp.
                if (phase_o == 0) {
                    delta_vibration = 0f;
                } else {
                    delta_vibration /= phase_o;
                }

                vibration = 0f;
            }
            vibration += delta_vibration;
            _vertices[i].addAmplitude(vibration);
            phase_o--;
        }
    }

    public void calculateOnScreen() {
        // Applies each vertex's transitional vibration to its current position to get the screen
        // point.
        for (int i = 0; i < length(); i++)
            _vertices[i].calculateOnScreen();
    }

    /**
     * Calculate total energies.
     */
    public IntInt getEnergyTotals() {
        int down = 0, up = 0;

        // Vertices of any other type are counted in neither total; the pair holds the negative
        // count first.
        for (int i = 0; i < length(); i++) {
            if (_vertices[i].isNegative()) {
                down++;
            } else if (_vertices[i].isPositive()) {
                up++;
            }
        }

        return new IntInt(down, up);
    }

    public void setVibrationValues4WavePropagation() {
        // Tunes sleep time, stroke widths, bright stroke and vibration for a propagating wave.
        setSleepTime(10f);
        _max_stroke_width = .0028f;
        _min_stroke_width = .0025f;

        getBrightStroke().setAlfa(.05f);
        getBrightStroke().setStroke0(2f);
        getBrightStroke().setStroke1(2.5f);
        getBrightStroke().setStroke2(3f);
        getBrightStroke().setMinStroke0(.005f);
        getBrightStroke().setMinStroke1(.006f);
        getBrightStroke().setMinStroke2(.007f);

        this._ratio_alfa = 3;
        this._modulation_alfa = .45f;
        this._ratio_beta = 2;
        this._modulation_beta = .7f;
        this._ratio_gamma = 1;
        this._modulation_gamma = .8f;
        /*
         * Vibration transitional ratio, must be sufficiently short to the
         * distance between vertices in the wave
         */
        this._vibration_ratio = .1f;

        // Waves shorter than 20 vertices have their vibration divided by (20 - length) / 2: length
        // 10 divides by 5, so alfa .45 becomes .09; length 18 leaves values unchanged and length
        // 19 doubles them.
        if (length() < 20) {
            float modulation = 20f - length();
            modulation /= 2f;
            this._modulation_alfa /= modulation;
            this._modulation_beta /= modulation;
            this._modulation_gamma /= modulation;
            this._vibration_ratio /= modulation;
        }
    }

    public Wave debug() {
        System.out.println("Wave debug");
        for (int i = 0; i < length(); i++)
            _vertices[i].debug();

        return this;
    }

    /**
     * Counts every slot, null ones included.
     */
    public int length() {
        return _vertices.length;
    }
}
