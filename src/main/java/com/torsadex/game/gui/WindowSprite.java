package com.torsadex.game.gui;

import com.torsadex.game.Visible;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * This class defines a {@link Sprite} that only shows a window defined by
 * ({@link #_window_x0}, {@link #_window_y0})-({@link #_window_x1}, {@link #_window_y1}).
 */
public abstract class WindowSprite extends Visible {
    /**
     * Supplies the texture, its loading state and its destruction; this class only adds the
     * display and window rectangles.
     */
    protected Sprite _base_sprite;
    protected float _display_x0 = 0f, _display_y0 = 0f; //Lower left corner of the sprite displayed  in the screen
    protected float _display_x1, _display_y1;
    private float _display_width = 0f, _display_height = 0f;
    private float[] _display_vertices;
    private FloatBuffer _display_vertex_buffer;


    protected float _window_x0 = 0f, _window_y0 = 0f; //Lower left corner of the window in the sprite
    protected float _window_x1, _window_y1; //Calculated with widths and height and 0,0
    private float _window_width = 0f, _window_height = 0f;

    private FloatBuffer _window_vertex_buffer;

    //Rectangle with the 4 vertices
    private float[] _window_vertices;

    /**
     * Width and height are still 0 here, so the display quad starts collapsed at the origin until
     * setPosition is called.
     */
    public WindowSprite(Sprite base_sprite) {
        _display_x1 = _display_x0 + _display_width;
        _display_y1 = _display_y0 + _display_height;
        _display_vertices = new float[] {_display_x0, _display_y0, 0f,
                _display_x0, _display_y1, 0f,
                _display_x1, _display_y0, 0f,
                _display_x1, _display_y1, 0f};

        _window_x1 = _window_x0 + _window_width;
        _window_y1 = _window_y0 + _window_height;
        // Texture coordinates start covering the whole texture, one (s, t) pair per strip vertex.
        _window_vertices = new float[] {0.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 1.0f,
                1.0f, 0.0f};

        _base_sprite = base_sprite;
        // createBuffers sizes the direct buffers from the lengths of both vertex arrays, so the
        // arrays must be filled before this call.
        initialState();
    }

    @Override
    public void initialState() {
        createBuffers();
        setBuffers();
    }


    public void destroy() {
        _base_sprite.destroy();
    }

    /**
     * Defines a positions for (x0, y0). All coordinates are related with the state prior to this method.
     * That is, if the bottom-left corner of the sprite started in (1, 2) (that is, all coordinates
     * related with those vertices were initialised), the method {@code setPosition(3, 4)} sets that
     * corner in (3, 4).
     */
    public void setPosition(float x0, float y0, float x1, float y1) {
        // Here y0 is the upper edge: setPosition(1, 5, 4, 2) gives width 3, height 3, and the
        // lower edge is recomputed as 5 - 3 = 2.
        _display_width = x1 - x0;
        _display_height = y0 - y1;
        setPosition(x0, y0);
    }


    public void setPosition (float x0, float y0) {
        this._display_x0 = x0;
        this._display_y0 = y0;
        this._display_x1 = this._display_width + x0;
        this._display_y1 = this._display_y0 - this._display_height;

        updateDisplayVertices();
        setBuffers();
    }

    /**
     * Updates the position by adding x and y.
     * @param x (float)
     * @param y (float)
     */
    public void move (float x, float y) {
        // Relative move that keeps the current size.
        this.setPosition(this._display_x0 + x, this._display_y0 + y);
    }

    public void move2(float x, float y) {
        // Absolute placement of (x0, y0); same as setPosition(x, y).
        this.setPosition(x, y);
    }

    public void setSize(float dx, float dy) {
        this._display_width = dx;
        this._display_height = dy;
        this._display_x1 = this._display_width + this._display_x0;
        this._display_y1 = this._display_y0 - this._display_height;
        updateDisplayVertices();
        setBuffers();
    }

    public float getX() {
        return this._display_x0;
    }

    public float getY() {
        return this._display_y0;
    }

    public float getWidth () {
        return this._display_width;
    }

    public float getHeight () {
        return this._display_height;
    }


    /**
     * Texture-space rectangle. Strip vertex i uses window pair i, so display (x0, y1) maps to
     * window (x0, y0) and display (x0, y0) maps to window (x0, y1).
     */
    public void setWindow(float x0, float y0, float x1, float y1) {
        this._window_x0 = x0;
        this._window_y0 = y0;
        this._window_x1 = x1;
        this._window_y1 = y1;
        updateWindowVertices();
        setBuffers();
    }




    protected void updateDisplayVertices() {
        // Three floats per vertex. The z slots 2, 5, 8 and 11 stay 0 and are never written.
        _display_vertices[0] = _display_vertices[3] = _display_x0;
        _display_vertices[1] = _display_vertices[7] = _display_y1;
        _display_vertices[6] = _display_vertices[9] = _display_x1;
        _display_vertices[4] = _display_vertices[10] = _display_y0;
    }

    protected void updateWindowVertices() {
        _window_vertices[0] = _window_vertices[2] = _window_x0;
        _window_vertices[1] = _window_vertices[5] = _window_y0;
        _window_vertices[4] = _window_vertices[6] = _window_x1;
        _window_vertices[3] = _window_vertices[7] = _window_y1;

    }

    /**
     * Draws the image.
     * @param gl (GL10)
     */
    @Override
    public void draw(GL10 gl) {
        // Nothing is drawn until the base sprite reports its texture ready. Buffers are refilled
        // every frame.
        if (_base_sprite.checkLoading(gl)) {
            this.setBuffers();

            //Gets the OpenGL ready to draw. The display and the texture use different
            //coordinate systems, aligned by the vertex arrays.
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, _base_sprite.getTextureId());

            //This part tells the OpenGL ES machinery how to draw
            gl.glFrontFace(GL10.GL_CW);

            //Feed the object information
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _display_vertex_buffer);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _window_vertex_buffer);

            //Blending (semi-transparency) setup
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glEnable(GL10.GL_BLEND);

            // 12 / 3 = 4 vertices, which a triangle strip draws as two triangles.
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, _display_vertices.length / 3);

            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            //Disable texture
            gl.glDisable(GL10.GL_TEXTURE_2D);

            //Disable blend
            gl.glDisable(GL10.GL_BLEND);
        }
    }

    /**
     * Used for updating the displaying vertices and window vertices.
     */
    protected void setBuffers() {
        // put advances the position to the end. Rewinding lets GL read from the start and lets the
        // next put fit, instead of overflowing.
        _display_vertex_buffer.put(_display_vertices);
        _display_vertex_buffer.position(0);
        _window_vertex_buffer.put(_window_vertices);
        _window_vertex_buffer.position(0);
    }

    private void createBuffers() {
        // Direct, native-order buffers, because GL reads this memory outside the Java heap.
        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(FLOAT_SIZE * _display_vertices.length);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        _display_vertex_buffer = vertexByteBuffer.asFloatBuffer();

        ByteBuffer textureByteBuffer = ByteBuffer.allocateDirect(FLOAT_SIZE * _window_vertices.length);
        textureByteBuffer.order(ByteOrder.nativeOrder());
        _window_vertex_buffer = textureByteBuffer.asFloatBuffer();
    }

}
