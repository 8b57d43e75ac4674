#!/usr/bin/env python3
"""Build step: puts each unpacked AAR's classes on the class path and links the resources.

Maven leaves an AAR off the class path, so the classes.jar (and libs/*.jar) of every AAR that
maven-dependency-plugin copied into target/aar/ is extracted into target/aar-classes and
copied into target/classes. Then Debian's
aapt links src/main/res with each AAR's res/ against the framework's resources into R (one R for
the app and one for each library package) and target/app.ap_, which Robolectric reads through
com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

root, framework = sys.argv[1], sys.argv[2]
target = os.path.join(root, 'target')
classes = os.path.join(target, 'aar-classes')
aar_dir = os.path.join(target, 'aar')
os.makedirs(classes, exist_ok=True)

def dedupe(styleable):
    seen = set()
    def once(attr):
        if attr.group(1) in seen:
            return ''
        seen.add(attr.group(1))
        return attr.group(0)
    return re.sub(r'<attr name="([^"]+)"\s*/>', once, styleable.group(0))


res_dirs, packages = [], []
for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
    if not name.endswith('.aar'):
        continue
    lib = os.path.join(aar_dir, name[:-4])
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
        z.extractall(lib, [n for n in z.namelist() if n == 'classes.jar' or n == 'AndroidManifest.xml'
                           or n.startswith('res/') or n.startswith('libs/')])
    jars = [os.path.join(lib, 'classes.jar')]
    libs = os.path.join(lib, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')
                                       or n.startswith('META-INF/services/')
                                       or n.endswith('.kotlin_module')])
    res = os.path.join(lib, 'res')
    # what aapt 2 accepts and aapt 1 does not: <id> for <item type="id">, an attribute named
    # twice in one styleable, a format given to a framework attribute, a framework attribute newer than aapt's framework
    # (core's android:lStar, API 31: a plain attribute under the same R name, which no resource sets), and a layout
    # naming an id before the line that adds it
    for dirpath, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(dirpath, f)
            text = open(path, encoding='utf-8').read()
            if os.path.basename(dirpath).startswith('values'):
                fixed = text.replace('<id name=', '<item type="id" name=')
                fixed = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', fixed)
                fixed = fixed.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
                fixed = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, fixed, flags=re.S)
            elif os.path.basename(dirpath).startswith('layout'):
                fixed = text.replace('"@id/', '"@+id/')
            else:
                continue
            if fixed != text:
                open(path, 'w', encoding='utf-8').write(fixed)
    manifest = os.path.join(lib, 'AndroidManifest.xml')
    if os.path.isdir(res) and os.listdir(res) and os.path.isfile(manifest):
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        res_dirs.append(res)
        packages.append(package)

main = os.path.join(root, 'src', 'main')
gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
apk = os.path.join(target, 'app.ap_')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen,
       '-M', os.path.join(main, 'AndroidManifest.xml'), '-I', framework, '-F', apk,
       '-S', os.path.join(main, 'res')]
for res in res_dirs:
    cmd += ['-S', res]
if packages:
    cmd += ['--extra-packages', ':'.join(sorted(set(packages)))]
assets = os.path.join(main, 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
subprocess.run(cmd, check=True)
shutil.copytree(classes, os.path.join(target, 'classes'), dirs_exist_ok=True)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % os.path.join(main, 'AndroidManifest.xml'))
    f.write('android_resource_apk=%s\n' % apk)
    f.write('android_merged_assets=%s\n' % assets)
    f.write('android_custom_package=com.peltavan.android.full.user\n')
