#!/bin/sh
# Makes the placeholder media that stand in for the app's remote photos, thumbnails and template
# videos (served by stubs/server/stubs/HttpStandIn.kt from stubs/data/media). Needs ffmpeg
# (apt-get install -y ffmpeg). Run from anywhere: sh stubs/make_media.sh
set -e
out="$(dirname "$0")/data/media"
mkdir -p "$out"

# photo_N.jpg: a coloured 160x200 picture with two light discs (the "faces" the swap services look for).
photo() { # name bg_r bg_g bg_b
  ffmpeg -v error -y -f lavfi -i "color=c=black:s=160x200" -vf "format=rgb24,geq=\
r='if(lt(hypot(X-40,Y-100),28)+lt(hypot(X-120,Y-100),28),240,$2)':\
g='if(lt(hypot(X-40,Y-100),28)+lt(hypot(X-120,Y-100),28),200,$3)':\
b='if(lt(hypot(X-40,Y-100),28)+lt(hypot(X-120,Y-100),28),170,$4)'" \
    -frames:v 1 -q:v 4 "$out/$1"
}
# picture_N.png: a coloured 160x200 tile with one white square (thumbnails, banners, tool icons).
picture() { # name colour
  ffmpeg -v error -y -f lavfi -i "color=c=$2:s=160x200" -vf "drawbox=x=50:y=70:w=60:h=60:color=white:t=fill" \
    -frames:v 1 "$out/$1"
}

photo photo_1.jpg 30 120 140
photo photo_2.jpg 120 60 150
photo photo_3.jpg 200 110 40
photo photo_4.jpg 70 80 100
picture picture_1.png 0x3355cc
picture picture_2.png 0x22aa55
picture picture_3.png 0xcc3344

# clip.mp4: 2 s, 160x160, one solid colour, no sound.
ffmpeg -v error -y -f lavfi -i "color=c=0x6644aa:s=160x160:r=10:d=2" -c:v libx264 -pix_fmt yuv420p \
  -profile:v baseline -movflags +faststart "$out/clip.mp4"
