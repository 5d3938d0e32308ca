// Blinks the sprite: its opacity swings between 0.3 and 1 as u_time goes on.
#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;
uniform float u_time;

void main() {
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    color.a *= 0.65 + 0.35 * sin(u_time * 2.0);
    gl_FragColor = color;
}
