#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the AARs' classes on the class paths and makes R with Debian's aapt.

Usage: android_resources.py <project dir> <target dir>
- every AAR that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar unpacked into target/classes
  (androidx.test AARs, which Robolectric brings, into target/test-classes);
- the app's res and each AAR's res staged under target/res-staged with the rewrites aapt v1 needs, then one aapt run makes
  R.java for the app's package, every library package and com.jalvibex.library, and the resources apk Robolectric reads;
- target/test-classes/com/android/tools/test_config.properties names that apk and the manifest.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
EXTRA_PACKAGES = ['com.jalvibex.library']

project, target = sys.argv[1], sys.argv[2]
aars_dir = os.path.join(target, 'aars')
unpacked = os.path.join(target, 'aars-unpacked')
staged = os.path.join(target, 'res-staged')
gen_r = os.path.join(target, 'generated-sources', 'r')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')


def unpack_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith('/') or (name.startswith('META-INF/') and not name.endswith('.kotlin_module')):
                continue
            if name == 'module-info.class':
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(jar.read(name))


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    return text


def stage_res(src, dest):
    """Copies one res folder with aapt v1's rewrites; returns the navigation graph names it moved to xml/."""
    graphs = []
    for d in sorted(os.listdir(src)):
        full = os.path.join(src, d)
        if not os.path.isdir(full):
            continue
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            continue
        kind = d.split('-')[0]
        out_dir = os.path.join(dest, d.replace('navigation', 'xml', 1) if kind == 'navigation' else d)
        os.makedirs(out_dir, exist_ok=True)
        for f in os.listdir(full):
            path = os.path.join(full, f)
            if not f.endswith('.xml'):
                shutil.copy(path, os.path.join(out_dir, f))
                continue
            with open(path, encoding='utf-8') as fh:
                text = fh.read()
            if kind == 'navigation':
                graphs.append(f[:-4])
            if kind == 'values':
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            text = text.replace('@navigation/', '@xml/')
            with open(os.path.join(out_dir, f), 'w', encoding='utf-8') as fh:
                fh.write(text)
    return graphs


def manifest_package(path):
    with open(path, encoding='utf-8') as fh:
        m = re.search(r'package="([^"]+)"', fh.read())
    return m.group(1) if m else None


# 1. classes of the AARs
os.makedirs(unpacked, exist_ok=True)
libs = []
for aar in sorted(os.listdir(aars_dir)):
    if not aar.endswith('.aar'):
        continue
    name = aar[:-4]
    dest = os.path.join(unpacked, name)
    is_test = aar.startswith('androidx.test')
    if not os.path.exists(os.path.join(dest, '.done')):
        shutil.rmtree(dest, ignore_errors=True)
        os.makedirs(dest)
        with zipfile.ZipFile(os.path.join(aars_dir, aar)) as z:
            for entry in z.namelist():
                if entry.startswith('res/') or entry == 'AndroidManifest.xml':
                    z.extract(entry, dest)
                elif entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    unpack_jar(z.read(entry), test_classes if is_test else classes)
        open(os.path.join(dest, '.done'), 'w').close()
    if is_test:
        continue
    pkg = manifest_package(os.path.join(dest, 'AndroidManifest.xml'))
    res = os.path.join(dest, 'res')
    libs.append((pkg, res if os.path.isdir(res) and os.listdir(res) else None))

# 2. staged resources
shutil.rmtree(staged, ignore_errors=True)
graphs = stage_res(os.path.join(project, 'src', 'main', 'res'), os.path.join(staged, 'app'))
res_dirs = [os.path.join(staged, 'app')]
for i, (pkg, res) in enumerate(libs):
    if res:
        out = os.path.join(staged, 'lib%03d' % i)
        stage_res(res, out)
        res_dirs.append(out)

app_manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')
app_pkg = manifest_package(app_manifest)
packages = []
for pkg, _ in libs:
    if pkg and pkg != app_pkg and pkg not in packages:
        packages.append(pkg)
packages += [p for p in EXTRA_PACKAGES if p not in packages]

# 3. aapt
shutil.rmtree(gen_r, ignore_errors=True)
os.makedirs(gen_r)
apk = os.path.join(target, 'resources.apk')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', app_manifest,
       '-I', FRAMEWORK, '-J', gen_r, '--extra-packages', ':'.join(packages), '-F', apk]
assets = os.path.join(project, 'src', 'main', 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
for d in res_dirs:
    cmd += ['-S', d]
subprocess.run(cmd, check=True)

# 4. R fix-ups: a navigation class beside xml, and the lStar index core reads on SDK 31 and up
for root, _, files in os.walk(gen_r):
    for f in files:
        if f != 'R.java':
            continue
        path = os.path.join(root, f)
        with open(path, encoding='utf-8') as fh:
            text = fh.read()
        m = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\d+);', text)
        if m:
            text = text.replace(m.group(0), m.group(0) + '\n        public static final int ColorStateListItem_android_lStar=%s;' % m.group(1))
        if graphs:
            fields = []
            for g in graphs:
                xml = text[text.find('public static final class xml {'):]
                fm = re.search(r'public static final int %s\s*=\s*(0x[0-9a-f]+);' % re.escape(g), xml[:xml.find('}')])
                if fm:
                    fields.append('        public static final int %s=%s;' % (g, fm.group(1)))
            nav = '    public static final class navigation {\n%s\n    }\n' % '\n'.join(fields)
            text = text[:text.rstrip().rfind('}')] + nav + '}\n'
        with open(path, 'w', encoding='utf-8') as fh:
            fh.write(text)

# 5. Robolectric's config
conf_dir = os.path.join(test_classes, 'com', 'android', 'tools')
os.makedirs(conf_dir, exist_ok=True)
with open(os.path.join(conf_dir, 'test_config.properties'), 'w') as fh:
    fh.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' % (apk, app_manifest, app_pkg))
