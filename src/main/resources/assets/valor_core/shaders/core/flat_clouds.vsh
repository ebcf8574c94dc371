#version 150

// The cloud plane: a flat quad at the cloud height, relative to the camera.
in vec3 Position;

uniform mat4 ModelViewMat;
uniform mat4 ProjMat;
uniform float CloudY;

out vec3 place;

void main() {
    place = vec3(Position.x, CloudY, Position.z);
    gl_Position = ProjMat * ModelViewMat * vec4(place, 1.0);
}
