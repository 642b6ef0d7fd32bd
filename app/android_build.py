#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (no Gradle and no Android SDK here).

  classes <dir of .aar files> <out>   unzip every AAR's classes.jar into <out> (the libs module's classes)
  resources <src/main> <target>       compile the app's and the libraries' resources with Debian's aapt into R
                                      and a resource apk, write each library's R with the merged ids, the
                                      Robolectric test config, and the synthetic-view compiler plugin
"""
import io, os, re, shutil, struct, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.lorrivio.faceswaq'


def unzip_classes(aar, out):
    with zipfile.ZipFile(aar) as z:
        if 'classes.jar' in z.namelist():
            zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))).extractall(out)


def classes(aar_dir, out):
    os.makedirs(out, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if name.endswith('.aar'):
            unzip_classes(os.path.join(aar_dir, name), out)


def unpack_resources(aar_dir, res_root):
    """Each AAR's res/, manifest and R.txt; aapt v1 rejects <id name=".."/> in library values."""
    shutil.rmtree(res_root, ignore_errors=True)
    libs = []
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(res_root, name[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            for entry in z.namelist():
                if entry.startswith('res/') or entry in ('AndroidManifest.xml', 'R.txt'):
                    z.extract(entry, dest)
        values = os.path.join(dest, 'res')
        for folder, _, files in os.walk(values):
            for f in files:
                if f.endswith('.xml') and os.path.basename(folder).startswith('values'):
                    p = os.path.join(folder, f)
                    text = open(p, encoding='utf-8').read()
                    fixed = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    fixed = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', fixed)
                    if fixed != text:
                        open(p, 'w', encoding='utf-8').write(fixed)
        libs.append(dest)
    return libs


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(libs, merged, gen):
    by_package = {}
    for lib in libs:
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        rtxt = os.path.join(lib, 'R.txt')
        if not (os.path.exists(manifest) and os.path.exists(rtxt)):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if package == APP_PACKAGE:
            continue
        by_package.setdefault(package, set()).update(read_symbols(rtxt).keys())
    for package, keys in by_package.items():
        types = {}
        for rtype, name in sorted(keys):
            if (rtype, name) in merged:
                types.setdefault(rtype, []).append((name, merged[(rtype, name)]))
        out = [f'package {package};', '', 'public final class R {']
        for rtype, entries in sorted(types.items()):
            out.append(f'  public static final class {rtype} {{')
            for name, (jtype, value) in entries:
                out.append(f'    public static {jtype} {name} = {value};')
            out.append('  }')
        out.append('}')
        folder = os.path.join(gen, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')


RELOCATED = (b'org/jetbrains/kotlin/com/intellij', b'com/intellij'), (b'org.jetbrains.kotlin.com.intellij', b'com.intellij')


def relocate(data):
    for old, new in RELOCATED:
        data = data.replace(old, new)
    return data


def patch_class(data):
    """Rewrites the CONSTANT_Utf8 entries of a class file's constant pool."""
    count = struct.unpack('>H', data[8:10])[0]
    out = bytearray(data[:10])
    pos, index = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = relocate(data[pos + 3:pos + 3 + length])
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def patch_plugin(src, dst):
    """The published plugin is built for the relocated embeddable compiler; kotlin-maven-plugin runs the plain one."""
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item.filename)
            if item.filename.endswith('.class'):
                data = patch_class(data)
            elif item.filename.startswith('META-INF/services/'):
                data = relocate(data)
            zout.writestr(relocate(item.filename.encode()).decode(), data)


def resources(main, target):
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    libs = unpack_resources(os.path.join(target, 'aars'), os.path.join(target, 'aar-res'))
    manifest = os.path.join(main, 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-S', os.path.join(main, 'res')]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')):
            cmd += ['-S', os.path.join(lib, 'res')]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', apk, '--output-text-symbols', target]
    subprocess.run(cmd, check=True)
    write_library_r(libs, read_symbols(os.path.join(target, 'R.txt')), gen)
    config = os.path.join(target, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={APP_PACKAGE}\n')
    plugins = os.path.join(target, 'plugins')
    for name in os.listdir(plugins):
        if name.startswith('kotlin-android-extensions-') and 'patched' not in name:
            patch_plugin(os.path.join(plugins, name), os.path.join(plugins, 'kotlin-android-extensions-patched.jar'))
    classes(os.path.join(target, 'test-aars'), os.path.join(target, 'test-aar-classes'))


if __name__ == '__main__':
    {'classes': classes, 'resources': resources}[sys.argv[1]](*sys.argv[2:])
