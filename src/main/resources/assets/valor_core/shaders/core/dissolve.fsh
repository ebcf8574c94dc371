#version 150

// The previous frame, breaking up cell by cell as Progress runs from 0 to 1.
uniform sampler2D Sampler0;

uniform float Progress;
uniform float Cell;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec2 cell = floor(gl_FragCoord.xy / max(Cell, 1.0));
    float threshold = fract(sin(dot(cell, vec2(12.9898, 78.233))) * 43758.5453);
    if (threshold < Progress) {
        discard;
    }
    fragColor = vec4(texture(Sampler0, texCoord).rgb, 1.0);
}
