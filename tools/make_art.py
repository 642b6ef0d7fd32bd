#!/usr/bin/env python3
"""Writes the placeholder PNGs that the code names (R.drawable.x): one solid shape each, in its own
colour, on a transparent ground. Run from the repository root: python3 tools/make_art.py"""
import os
import struct
import zlib

OUT = os.path.join("src", "main", "res", "drawable")


def png(path, w, h, inside, rgb):
    rows = b""
    for y in range(h):
        row = b"\x00"
        for x in range(w):
            row += bytes(rgb) + (b"\xff" if inside(x + 0.5, y + 0.5, w, h) else b"\x00")
        rows += row

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n")
        f.write(chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0)))
        f.write(chunk(b"IDAT", zlib.compress(rows, 9)))
        f.write(chunk(b"IEND", b""))


def rounded(x, y, w, h):
    r = h / 4
    cx = min(max(x, r), w - r)
    cy = min(max(y, r), h - r)
    return (x - cx) ** 2 + (y - cy) ** 2 <= r * r


def circle(x, y, w, h):
    return (x - w / 2) ** 2 + (y - h / 2) ** 2 <= (w / 2 - 2) ** 2


def ring(x, y, w, h):
    d = ((x - w / 2) ** 2 + (y - h / 2) ** 2) ** 0.5
    return w / 2 - 8 <= d <= w / 2 - 2


def plus(x, y, w, h):
    return (abs(x - w / 2) <= w / 8 and 4 <= y <= h - 4) or (abs(y - h / 2) <= h / 8 and 4 <= x <= w - 4)


def triangle(x, y, w, h):  # pointing right (play)
    return 8 <= x <= w - 6 and abs(y - h / 2) <= (w - 6 - x) * 0.6


def mountain(x, y, w, h):  # pointing up (a photo)
    return y <= h - 6 and abs(x - w / 2) <= (y - 6) * 0.6


def bars(x, y, w, h):  # pause
    return 8 <= y <= h - 8 and (12 <= x <= 20 or 28 <= x <= 36)


ART = {
    "bg_item_premium_selected": (96, 48, rounded, (255, 152, 0)),
    "bg_item_premium_regular": (96, 48, rounded, (224, 224, 224)),
    "bg_text_best_price": (96, 32, rounded, (229, 57, 53)),
    "bg_text_best_price_regular": (96, 32, rounded, (158, 158, 158)),
    "ic_checked": (48, 48, circle, (67, 160, 71)),
    "ic_unchecked": (48, 48, ring, (189, 189, 189)),
    "ic_add": (48, 48, plus, (30, 136, 229)),
    "ic_add_face": (48, 48, plus, (142, 36, 170)),
    "ic_camera": (48, 48, rounded, (0, 137, 123)),
    "ic_photos": (48, 48, mountain, (109, 76, 65)),
    "ic_loading_image": (48, 48, ring, (144, 202, 249)),
    "ic_play_audio": (48, 48, triangle, (46, 125, 50)),
    "ic_pause_audio": (48, 48, bars, (198, 40, 40)),
    "ic_sound_off": (48, 48, circle, (97, 97, 97)),
    "ic_sound_on": (48, 48, circle, (253, 216, 53)),
    "ic_user_face": (48, 48, circle, (240, 98, 146)),
}

if __name__ == "__main__":
    os.makedirs(OUT, exist_ok=True)
    for name, (w, h, shape, rgb) in ART.items():
        png(os.path.join(OUT, name + ".png"), w, h, shape, rgb)
    print("wrote %d PNGs to %s" % (len(ART), OUT))
