package app.vector.path
