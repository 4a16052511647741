package app.video.render;
