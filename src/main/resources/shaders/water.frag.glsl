// Ripples the sprite like water over u_time; the ripple grows as alpha (the fade-out) rises.
#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;
uniform float u_time;
uniform float alpha;

void main() {
    float strength = 0.01 + 0.04 * alpha;
    vec2 coords = v_texCoords;
    coords.x += sin(coords.y * 30.0 + u_time) * strength;
    coords.y += cos(coords.x * 30.0 + u_time) * strength;
    gl_FragColor = v_color * texture2D(u_texture, coords);
}
