#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts each AAR's classes on the class path, compiles the
resources of the app and its libraries with Debian's aapt v1, and writes R for the app and for each
library package whose code reads its own R.

Usage: prepare.py CLASSPATH_FILE   (the file maven-dependency-plugin's build-classpath writes)
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.meltavia.radioapp'
target = 'target'
aar_dir = os.path.join(target, 'aar')
classes_dir = os.path.join(target, 'classes')
gen_dir = os.path.join(target, 'generated-sources', 'r')


def unpack(aar):
    """Unpacks one AAR; returns its (res folder or None, package name)."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_dir, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        fix_res(os.path.join(out, 'res'))
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
    manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(out, 'res')
    return (res if os.path.isdir(res) and os.listdir(res) else None), package


def fix_res(res):
    """Rewrites what aapt v1 (Android 10) cannot read in newer library resources."""
    if not os.path.isdir(res):
        return
    macros, fractions = {}, set()
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        level = re.search(r'-v(\d+)', folder)
        if level and int(level.group(1)) > 29:
            shutil.rmtree(path)
            continue
        for f in os.listdir(path):
            if f.endswith('.xml'):
                text = open(os.path.join(path, f), encoding='utf-8').read()
                for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[name] = value.strip()
                fractions.update(re.findall(r'<dimen name="([^"]+)">\d+%</dimen>', text))
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        for f in os.listdir(path):
            if not f.endswith('.xml'):
                continue
            file = os.path.join(path, f)
            text = open(file, encoding='utf-8').read()
            new = re.sub(r'<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
            for _ in range(3):
                new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
            new = re.sub(r'<id name=', '<item type="id" name=', new)
            new = re.sub(r'<dimen name="([^"]+)">(\d+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', new)
            new = re.sub(r'@dimen/([\w.]+)', lambda m: ('@fraction/' if m.group(1) in fractions else '@dimen/') + m.group(1), new)
            new = re.sub(r'<attr format="[^"]*" (name="android:translation[XYZ]")', r'<attr \1', new)
            new = new.replace('<attr name="android:lStar"', '<attr name="android_lStar" format="float"')
            new = re.sub(r'android:lStar=', 'app:lStar=', new)
            if folder.startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(file, 'w', encoding='utf-8').write(new)


def main():
    entries = open(sys.argv[1]).read().strip().split(os.pathsep)
    os.makedirs(classes_dir, exist_ok=True)
    res_dirs, packages = [], []
    for entry in entries:
        if entry.endswith('.aar'):
            res, package = unpack(entry)
            if res:
                res_dirs.append(res)
            if package not in packages:
                packages.append(package)
    shutil.rmtree(gen_dir, ignore_errors=True)
    os.makedirs(gen_dir)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
               '-I', FRAMEWORK, '-S', 'src/main/res']
    for res in res_dirs:
        command += ['-S', res]
    command += ['-J', gen_dir, '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(command, check=True)
    app_r = os.path.join(gen_dir, *APP_PACKAGE.split('.'), 'R.java')
    text = open(app_r, encoding='utf-8').read().replace('public static final class', 'public static class')
    open(app_r, 'w', encoding='utf-8').write(text)
    kinds = re.findall(r'public static class (\w+)', text)
    for package in packages:
        if package == APP_PACKAGE:
            continue
        folder = os.path.join(gen_dir, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        body = ''.join('    public static class %s extends %s.R.%s {}\n' % (k, APP_PACKAGE, k) for k in kinds)
        open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8').write(
            'package %s;\n\npublic final class R {\n%s}\n' % (package, body))


main()
