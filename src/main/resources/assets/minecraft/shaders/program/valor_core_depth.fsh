#version 150

// The depth mode: the world's depth as grey, near white and far black.
uniform sampler2D DiffuseSampler;
uniform sampler2D DepthSampler;

uniform float Scale;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    float depth = texture(DepthSampler, texCoord).r;
    float near = 0.05;
    float far = 1000.0;
    float linear = 2.0 * near * far / (far + near - (depth * 2.0 - 1.0) * (far - near));
    fragColor = vec4(vec3(1.0 - clamp(linear / 256.0, 0.0, 1.0)), 1.0);
}
