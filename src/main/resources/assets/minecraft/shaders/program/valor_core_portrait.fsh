#version 150

// The world look on a GUI capture: the same tone and palette, keeping the capture's alpha.
uniform sampler2D DiffuseSampler;

uniform float Scale;
uniform float Dither;
uniform float Contrast;
uniform float Shadow;
uniform float Gamma;
uniform float Toe;

in vec2 texCoord;

out vec4 fragColor;

const float LEVELS = 7.0;

float bayer(vec2 cell) {
    int index = int(mod(cell.x, 4.0)) + int(mod(cell.y, 4.0)) * 4;
    int[16] matrix = int[16](0, 8, 2, 10, 12, 4, 14, 6, 3, 11, 1, 9, 15, 7, 13, 5);
    return float(matrix[index]) / 16.0 - 0.5;
}

void main() {
    vec4 texel = texture(DiffuseSampler, texCoord);
    vec3 colour = pow(max(texel.rgb, 0.0), vec3(1.0 / max(Gamma, 0.01)));
    colour = clamp((colour - 0.5) * Contrast + 0.5, 0.0, 1.0);
    colour = max(colour - Toe * 0.05, 0.0) / (1.0 - Toe * 0.05 + 0.0001);
    colour *= 1.0 - Shadow * 0.25 * (1.0 - dot(colour, vec3(0.299, 0.587, 0.114)));
    colour = floor(clamp(colour + Dither * bayer(gl_FragCoord.xy) / LEVELS, 0.0, 1.0) * LEVELS + 0.5) / LEVELS;
    fragColor = vec4(colour, texel.a);
}
