// Shows the rectangle a sprite covers: its texture under a half red wash.
#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;

void main() {
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(mix(color.rgb, vec3(1.0, 0.0, 0.0), 0.5), max(color.a, 0.5));
}
