#version 150

// The sky mask: white where every corner of the look's cell shows sky (nothing drawn at full depth).
uniform sampler2D DiffuseSampler;
uniform sampler2D DepthSampler;

uniform vec2 InSize;
uniform float Scale;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec2 reach = 0.5 * Scale / InSize;
    float depth = min(min(texture(DepthSampler, texCoord - reach).r, texture(DepthSampler, texCoord + reach).r),
            min(texture(DepthSampler, texCoord + vec2(reach.x, -reach.y)).r, texture(DepthSampler, texCoord + vec2(-reach.x, reach.y)).r));
    fragColor = vec4(vec3(depth >= 1.0 ? 1.0 : 0.0), 1.0);
}
